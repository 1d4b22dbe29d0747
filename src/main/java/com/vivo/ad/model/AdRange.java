/*
 * Reads a numeric range with a label from JSON: the constructor fills min, max and label, and
 * parseList builds a list of ranges from a JSON array, skipping entries that fail to parse.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import guard.strings.runtime.codec.impl.ByteDecoder;
import guard.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRange implements Serializable {
    private int minValue;
    private int maxValue;
    private String label;
    private int rangeType;
    private String rangeId;

    public AdRange(JSONObject jsonObject) {
        // min and max are read independently, so a range whose min exceeds its max is kept as
        // given.
        minValue = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 153), jsonObject, 0);
        maxValue = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 255), jsonObject, 0);
        label = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 99), jsonObject);
    }

    /**
     * Returns null for a null or empty array; otherwise a list with one AdRange for each element
     * that parsed, which is empty if every element failed.
     */
    public static List<AdRange> parseList(JSONArray jsonArray) {
        List<AdRange> result = null;
        if (jsonArray != null && jsonArray.length() != 0) {
            result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    result.add(new AdRange(jsonArray.getJSONObject(i)));
                } catch (Throwable ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    public String getLabel() {
        return label;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    @Override
    public String toString() {
        // The printed form covers min, max and label only.
        return ByteDecoder.decode(new byte[]{}, 147) + minValue +
                ByteDecoder.decode(new byte[]{}, 194) + maxValue +
                StringDecoder.decode(new byte[]{}, 64) + label + '\'' +
                '}';
    }

    public int getRangeType() {
        return rangeType;
    }

    public String getRangeId() {
        return rangeId;
    }
}

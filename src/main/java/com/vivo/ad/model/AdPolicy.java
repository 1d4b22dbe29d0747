/*
 * Parses display policies from JSON: parseList turns an array into AdPolicy objects, and each
 * constructor reads a frequency, a weekday int array, a message and a level. parseIntArray
 * converts a JSON array field into an int array and gives null when the field is absent or any
 * element is not an int.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import guard.strings.runtime.codec.impl.ByteDecoder;
import guard.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPolicy implements Serializable {
    private int frequency;
    private int[] weekDays;
    private String message;
    private int level;
    private int buttonType;
    private String buttonName;
    private int action;

    public AdPolicy(JSONObject jsonObject) {
        frequency = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 251), jsonObject, 0);
        weekDays = parseIntArray(StringDecoder.decode(new byte[]{}, 157), jsonObject);
        message = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 13), jsonObject);
        // level is read with 1 as the last argument, where frequency gets 0.
        level = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 187), jsonObject, 1);
    }

    /**
     * Gives null, not an empty list, for a null or zero-length array; otherwise each element that
     * fails to parse, such as a non-object entry, is dropped, so three entries with one bad one
     * yield a two-item list.
     */
    public static List<AdPolicy> parseList(JSONArray jsonArray) {
        List<AdPolicy> result = null;
        if (jsonArray != null && jsonArray.length() != 0) {
            result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    result.add(new AdPolicy(jsonArray.getJSONObject(i)));
                } catch (Throwable ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    private int[] parseIntArray(String key, JSONObject jsonObject) {
        int[] result = null;
        // An empty key, a null object, or a key that is missing or JSON null all return null
        // rather than an empty array.
        if (TextUtils.isEmpty(key) || jsonObject == null || jsonObject.isNull(key)) {
            return null;
        }

        try {
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            // The result keeps the JSON order and length, so [1, 3, 5] becomes {1, 3, 5}.
            result = new int[jsonArray.length()];

            for (int i = 0; i < jsonArray.length(); i++) {
                result[i] = jsonArray.getInt(i);
            }
        } catch (Exception e) {
            // A single bad element, say a string inside the array, logs and discards the whole
            // array, so weekDays ends up null rather than partly filled.
            VADLog.e(StringDecoder.decode(new byte[]{}, 211), ByteDecoder.decode(new byte[]{}, 28));
            return null;
        }

        return result;
    }

    public String getMessage() {
        return message;
    }

    public int getLevel() {
        return level;
    }

    public int getFrequency() {
        return frequency;
    }

    public int[] getWeekDays() {
        return weekDays;
    }

    @Override
    public String toString() {
        return ByteDecoder.decode(new byte[]{}, 179) + frequency +
                StringDecoder.decode(new byte[]{}, 68) + Arrays.toString(weekDays) +
                StringDecoder.decode(new byte[]{}, 152) + message + '\'' +
                StringDecoder.decode(new byte[]{}, 59) + level +
                '}';
    }

    /** The interaction button the policy reports: its type, name and action. */
    public int getButtonType() {
        return buttonType;
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getAction() {
        return action;
    }
}

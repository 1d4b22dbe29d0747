/*
 * Converts an AdPolicy to and from a one-line JSON string, which is the per-item format BaseCodec
 * uses for its list methods. encode copies the five fields into a map and serializes that map.
 * decode parses the string back through JsonFields helpers and returns null when parsing fails.
 */
package com.vivo.adloadsdk.manager.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stringguard.runtime.text.codec.impl.StringDecoder;
import stringguard.runtime.text.codec.impl.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.JsonFields;

public class AdPolicyCodec extends BaseCodec<AdPolicy> {

    @Override
    public String encode(AdPolicy adPolicy) {
        // A null policy encodes to an empty string rather than to a JSON object.
        if (adPolicy == null) {
            return "";
        }
        // The ints are boxed into the map, and ids goes in as the list itself.
        Map<String, Object> map = new HashMap<>();
        Integer level = adPolicy.level;
        map.put(StringDecrypter.decode(new byte[]{}, 77), level);
        Integer rank = adPolicy.rank;
        map.put(StringDecoder.decode(new byte[]{}, 108), rank);
        List<Integer> ids = adPolicy.ids;
        map.put(StringDecoder.decode(new byte[]{}, 228), ids);
        String code = adPolicy.code;
        map.put(StringDecoder.decode(new byte[]{}, 85), code);
        String label = adPolicy.label;
        map.put(StringDecoder.decode(new byte[]{}, 211), label);
        return new JSONObject(map).toString();
    }

    @Override
    public AdPolicy decode(String str) {
        AdPolicy adPolicy = new AdPolicy();
        try {
            JSONObject obj = new JSONObject(str);
            adPolicy.level = JsonFields.getInt(StringDecoder.decode(new byte[]{}, 153), obj);
            adPolicy.rank = JsonFields.getInt(StringDecoder.decode(new byte[]{}, 6), obj);
            JSONArray array = JsonFields.getJSONArray(StringDecoder.decode(new byte[]{}, 176), obj);
            // Unlike the AdPolicy JSON constructor, decode always assigns a list. The loop checks
            // array for null, so an absent array gives an empty list.
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                // getInt throws JSONException on a non-numeric entry, which abandons the whole
                // policy rather than skipping that entry.
                ids.add(array.getInt(i));
            }
            adPolicy.ids = ids;
            adPolicy.code = JsonFields.getString(StringDecoder.decode(new byte[]{}, 227), obj);
            adPolicy.label = JsonFields.getString(StringDecoder.decode(new byte[]{}, 16), obj);

            return adPolicy;
        } catch (JSONException e) {
            // Any JSONException is logged and null is returned, so callers such as decodeList must
            // cope with a null result.
            AdLogger.e(StringDecrypter.decode(new byte[]{}, 148), StringDecrypter.decode(new byte[]{}, 242), e);
        }
        return null;
    }

}

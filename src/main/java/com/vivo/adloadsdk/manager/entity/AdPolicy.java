/*
 * Holds one ad policy record and can build itself from a JSON object holding two ints, two strings
 * and an optional array of int ids. Missing numbers become 0 and missing strings become empty
 * through optInt and optString.
 */
package com.vivo.adloadsdk.manager.entity;

import java.util.ArrayList;
import java.util.List;

import stringguard.runtime.text.codec.impl.StringDecoder;
import stringguard.runtime.text.codec.impl.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONObject;

import com.vivo.adloadsdk.loader.ComponentInfo;

public class AdPolicy extends ComponentInfo {

    public int level;

    public int rank;

    public List<Integer> ids;

    public String code;

    public String label;

    public AdPolicy() {
    }

    public AdPolicy(JSONObject obj) {
        level = obj.optInt(StringDecrypter.decode(new byte[]{}, 218), 0);
        rank = obj.optInt(StringDecoder.decode(new byte[]{}, 38), 0);
        code = obj.optString(StringDecrypter.decode(new byte[]{}, 235), "");
        label = obj.optString(StringDecrypter.decode(new byte[]{}, 233), "");
        // ids is assigned only when the array key is present, so without it the field stays null.
        // Array entries that are not numbers become 0 through optInt.
        JSONArray array = obj.optJSONArray(StringDecoder.decode(new byte[]{}, 57));
        if (array != null) {
            ids = new ArrayList<Integer>();
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optInt(i));
            }
        }
    }
}

package com.vivo.adloadsdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads typed fields of a JSON object, key first; an absent key gives the default
 * (0 for numbers, null for strings, arrays and objects).
 */
public class JsonFields {

    public static int getInt(String key, JSONObject obj) {
        return getInt(key, obj, 0);
    }

    public static int getInt(String key, JSONObject obj, int defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        return obj.optInt(key, defaultValue);
    }

    public static long getLong(String key, JSONObject obj, long defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        return obj.optLong(key, defaultValue);
    }

    public static String getString(String key, JSONObject obj) {
        if (obj == null || obj.isNull(key)) {
            return null;
        }
        return obj.optString(key);
    }

    public static JSONArray getJSONArray(String key, JSONObject obj) {
        if (obj == null) {
            return null;
        }
        return obj.optJSONArray(key);
    }

    public static JSONObject getJSONObject(String key, JSONObject obj) {
        if (obj == null) {
            return null;
        }
        return obj.optJSONObject(key);
    }
}

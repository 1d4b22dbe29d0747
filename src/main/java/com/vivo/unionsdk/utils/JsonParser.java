package com.vivo.unionsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lenient JSON readers: a missing object, a missing key or a value of another type gives
 * the default (0, null) instead of an exception.
 */
public class JsonParser {

    public static int getInt(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key)) {
            return 0;
        }
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static String getString(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        try {
            return json.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key)) {
            return null;
        }
        try {
            return json.getJSONObject(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean getBoolean(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key)) {
            return false;
        }
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    public static long getLong(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key)) {
            return 0L;
        }
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            return 0L;
        }
    }
}

/*
 * Static helpers that read, write and build org.json values and turn null or unparsable input into
 * a default, an empty result or null instead of letting the error reach the caller. Ad statistics
 * are serialized into a JSON array string, integer arrays become Java lists, and JSON text becomes
 * nested maps of strings bounded by a depth budget. The class holds no state, so its methods can
 * be called in any order.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stringcrypt.runtime.codec.internal.impl.ByteDecoder;
import stringcrypt.runtime.codec.internal.impl.StringDecoder;

import com.vivo.ad.model.AdStats;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public JsonUtils() {
    }

    /**
     * Returns defaultValue when either the object or the name is null; otherwise
     * JSONObject.optString applies, which also returns defaultValue when the key is absent.
     */
    public static String optString(String name, JSONObject jsonObject, String defaultValue) {
        return jsonObject != null && name != null ? jsonObject.optString(name, defaultValue) : defaultValue;
    }

    /**
     * Each element's toJson() result goes to the same index it has in the list, so order is kept.
     * A null list, or any exception while building (a null element, for example), gives an empty
     * string rather than a partial array.
     */
    public static String toJsonString(List<AdStats> statsList) {
        if (statsList != null) {
            try {
                JSONArray array = new JSONArray();

                for(int i = 0; i < statsList.size(); ++i) {
                    array.put(i, statsList.get(i).toJson());
                }

                return array.toString();
            } catch (Exception e) {
                ;
            }
        }

        return "";
    }

    /**
     * Succeeds only when every element is already an Integer. One element of another type, such as
     * a Long or the string "3" in [1,2,"3"], discards the work and returns an empty list, as do a
     * null or empty array. The empty result is immutable, while a successful one is a mutable
     * ArrayList.
     */
    public static List<Integer> parseIntList(JSONArray array) {
        if (array != null && array.length() != 0) {
            List<Integer> list = new ArrayList();

            try {
                for(int i = 0; i < array.length(); ++i) {
                    Object data = array.get(i);
                    if (!(data instanceof Integer)) {
                        return Collections.emptyList();
                    }

                    list.add((Integer)data);
                }

                return list;
            } catch (Throwable e) {
                return Collections.emptyList();
            }
        } else {
            return Collections.emptyList();
        }
    }

    // Nested arrays and objects are parsed recursively until maxDepth is used up; malformed input yields null.
    public static Map<String, Object> parseJsonToMap(String jsonString, int maxDepth) {
        Map<String, Object> jsonMap = new HashMap();
        // A non-positive maxDepth or empty text returns the empty map, not null. So with maxDepth
        // 1, {"a":{"b":1}} maps "a" to an empty map, because the nested call gets depth 0.
        if (maxDepth > 0 && !TextUtils.isEmpty(jsonString)) {
            String temp = jsonString.trim();

            try {
                // The first non-blank character picks the branch. Arrays are keyed by index as a
                // string, so [x,y] becomes {"0":x,"1":y}.
                if (temp.charAt(0) == '[') {
                    JSONArray jsonArray = new JSONArray(temp);

                    for(int i = 0; i < jsonArray.length(); ++i) {
                        Object arrayData = jsonArray.get(i);
                        if (!(arrayData instanceof JSONArray) && !(arrayData instanceof JSONObject)) {
                            // Scalars are stored as text, so numbers, booleans and JSON null all
                            // end up as their string form.
                            jsonMap.put(String.valueOf(i), jsonArray.getString(i));
                        } else {
                            jsonMap.put(String.valueOf(i), parseJsonToMap(arrayData.toString().trim(), maxDepth - 1));
                        }
                    }
                } else if (temp.charAt(0) == '{') {
                    JSONObject jsonObject = new JSONObject(temp);
                    Iterator<String> keyIter = jsonObject.keys();

                    while(keyIter.hasNext()) {
                        String key = keyIter.next();
                        Object value = jsonObject.get(key);
                        if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
                            jsonMap.put(key, value.toString().trim());
                        } else {
                            jsonMap.put(key, parseJsonToMap(value.toString().trim(), maxDepth - 1));
                        }
                    }
                } else {
                    // Text that starts with neither bracket is only logged, and the empty map is
                    // returned.
                    VADLog.e(ByteDecoder.decode(new byte[0], 147), ByteDecoder.decode(new byte[0], 141));
                }
            } catch (Exception e) {
                VADLog.e(ByteDecoder.decode(new byte[0], 33), ByteDecoder.decode(new byte[0], 237), e);
                // A failure discards this call's map and returns null. Because each nested call
                // has its own try, a failure inside a nested value stores null under that key
                // while the parent map survives.
                jsonMap = null;
            }
        }

        return jsonMap;
    }

    /**
     * Skips a null object or an empty key. A failing put is logged as a warning instead of
     * propagating.
     */
    public static void putInt(JSONObject jsonObject, String key, int value) {
        if (jsonObject != null && !TextUtils.isEmpty(key)) {
            try {
                jsonObject.put(key, value);
            } catch (Exception e) {
                VADLog.w(ByteDecoder.decode(new byte[0], 42), StringDecoder.decode(new byte[0], 58), e);
            }

        }
    }

    /**
     * Unlike putInt, the key is not checked for emptiness, and failures are dropped without
     * logging.
     */
    public static void putString(JSONObject json, String key, String value) {
        if (json != null) {
            try {
                json.put(key, value);
            } catch (Exception e) {
                ;
            }

        }
    }
}

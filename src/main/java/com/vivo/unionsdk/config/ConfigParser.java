/*
 * Turns a config response into a flat map of strings. It takes a nested object from the response
 * and reads one of its fields as a string that holds more JSON. Each key of that inner object is
 * copied into a map, which is returned as the DataResult's data.
 */
package com.vivo.unionsdk.config;

import android.content.Context;

import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import strings.runtime.decode.core.util.StringDecoder;
import strings.runtime.decode.core.util.ByteDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * config data parser
 *
 */

public class ConfigParser extends DataParser {
    public ConfigParser(Context context) {
    }

    @Override
    public DataResult parseData(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject(StringDecoder.decode(new byte[]{},61));
        String configData = data.getString(ByteDecoder.decode(new byte[]{},41));
        // The field is itself JSON text, so it is parsed a second time; missing fields or
        // malformed text throw JSONException to the caller.
        JSONObject jsonObject = new JSONObject(configData);
        Map<String, String> mapObject = new HashMap<String, String>();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            // getString turns non-string values such as numbers into their text, so every map
            // value is a String.
            mapObject.put(key, jsonObject.getString(key));
        }
        DataResult result = new DataResult();
        result.setData(mapObject);
        return result;
    }


}

/*
 * Converts an ActivityConfig's name, launch and window settings and optional process name to a
 * single JSON object string and back. It serves as the item codec behind BaseCodec's list methods.
 * decode returns null on a parse failure, and decodeList then skips that entry.
 */
package com.vivo.adloadsdk.manager.entity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import stringguard.runtime.text.codec.impl.StringDecoder;
import stringguard.runtime.text.codec.impl.StringDecrypter;

import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.JsonFields;
import com.vivo.adloadsdk.loader.ActivityConfig;

public class ReportEventCodec extends BaseCodec<ActivityConfig> {

    @Override
    public String encode(ActivityConfig component) {
        // component must be non-null, because its fields are read directly.
        Map<String, Object> map = new HashMap<>();
        String className = component.name;
        map.put(StringDecoder.decode(new byte[]{}, 201), className);

        // The int settings are boxed so the map holds them as Integer values.
        Integer launchMode = component.launchMode;
        map.put(StringDecoder.decode(new byte[]{}, 150), launchMode);

        Integer theme = component.theme;
        map.put(StringDecrypter.decode(new byte[]{}, 130), theme);

        Integer softInputMode = component.softInputMode;
        map.put(StringDecrypter.decode(new byte[]{}, 249), softInputMode);

        Integer configChanges = component.configChanges;
        map.put(StringDecrypter.decode(new byte[]{}, 115), configChanges);

        Integer screenOrientation = component.screenOrientation;
        map.put(StringDecrypter.decode(new byte[]{}, 59), screenOrientation);

        // processName is written only when non-empty, so an empty or null name leaves the key out
        // entirely.
        if (!TextUtils.isEmpty(component.processName)) {
            String processName = component.processName;
            map.put(StringDecrypter.decode(new byte[]{}, 202), processName);
        }
        return new JSONObject(map).toString();
    }

    @Override
    public ActivityConfig decode(String in) {
        ActivityConfig conf = new ActivityConfig();
        try {
            JSONObject jsonObject = new JSONObject(in);
            conf.name = JsonFields.getString(StringDecoder.decode(new byte[]{}, 177), jsonObject);
            conf.launchMode = JsonFields.getInt(StringDecoder.decode(new byte[]{}, 174), jsonObject);
            conf.theme = JsonFields.getInt(StringDecoder.decode(new byte[]{}, 73), jsonObject);
            conf.softInputMode = JsonFields.getInt(StringDecrypter.decode(new byte[]{}, 133), jsonObject);
            conf.configChanges = JsonFields.getInt(StringDecrypter.decode(new byte[]{}, 142), jsonObject);
            conf.screenOrientation = JsonFields.getInt(StringDecrypter.decode(new byte[]{}, 96), jsonObject);
            // processName is read back through JsonFields.getString even when encode left the key
            // out, so its value then depends on that helper.
            conf.processName = JsonFields.getString(StringDecrypter.decode(new byte[]{}, 63), jsonObject);
            return conf;
        } catch (JSONException e) {
            // A JSONException is logged at debug level and null is returned.
            AdLogger.d(StringDecrypter.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 24), e);
        }
        return null;
    }
}

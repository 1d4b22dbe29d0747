/*
 * Converts a ReceiverInfo's name and list of meta values to a JSON object string and back, for
 * BaseCodec's list methods. The meta values are flattened into one string by appending a separator
 * after each value, and decode splits that string to rebuild the list.
 */
package com.vivo.adloadsdk.manager.entity;

import android.text.TextUtils;

import com.vivo.adloadsdk.loader.ReceiverInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stringguard.runtime.text.codec.impl.StringDecoder;
import stringguard.runtime.text.codec.impl.StringDecrypter;

import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.JsonFields;

public class ResourceGroupCodec extends BaseCodec<ReceiverInfo> {
    @Override
    public String encode(ReceiverInfo component) {
        // component must be non-null; its name goes into the map as is.
        Map<String, Object> map = new HashMap<>();
        String className = component.name;
        map.put(StringDecrypter.decode(new byte[]{}, 251), className);

        StringBuilder sb = new StringBuilder();
        List<String> metaValues = component.metaValues;
        // A null list and an empty list both give an empty meta string.
        if (metaValues != null) {
            for (String value : metaValues) {
                sb.append(value);
                sb.append(StringDecoder.decode(new byte[]{}, 52));
            }
        }
        String metaData = sb.toString();
        map.put(StringDecrypter.decode(new byte[]{}, 123), metaData);

        return new JSONObject(map).toString();
    }

    @Override
    public ReceiverInfo decode(String in) {
        ReceiverInfo res = new ReceiverInfo();
        try {
            JSONObject jsonObject = new JSONObject(in);
            res.name = JsonFields.getString(StringDecoder.decode(new byte[]{}, 182), jsonObject);
            String metaData = JsonFields.getString(StringDecrypter.decode(new byte[]{}, 72), jsonObject);
            // An empty meta string leaves metaValues as ReceiverInfo created it.
            if (!TextUtils.isEmpty(metaData)) {
                String[] values = metaData.split(StringDecoder.decode(new byte[]{}, 133));
                // Arrays.asList gives a fixed-size list backed by the split array, so later adding
                // or removing values throws UnsupportedOperationException.
                res.metaValues = Arrays.asList(values);
            }
            return res;
        } catch (JSONException e) {
            // Parse failures are logged as errors and yield null, which decodeList skips.
            AdLogger.e(StringDecrypter.decode(new byte[]{}, 10), StringDecrypter.decode(new byte[]{}, 76), e);
        }
        return null;
    }
}

package com.vivo.mobilead.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import protect.text.cipher.codec.runtime.StringDecoder;
import protect.text.cipher.codec.runtime.TextDecoder;

import org.json.JSONObject;

public class IdentifierHelper {
    public static String primaryId;
    public static String secondaryId;

    public static String buildIdentifierString() {
        return (TextUtils.isEmpty(primaryId) ? StringDecoder.decode(new byte[]{}, 170) : TextDecoder.decode(new byte[]{}, 109)) + (TextUtils.isEmpty(secondaryId) ? TextDecoder.decode(new byte[]{}, 40) : StringDecoder.decode(new byte[]{}, 228));
    }

    private static String readCachedId(Context context) {
        return context.getSharedPreferences(TextDecoder.decode(new byte[]{}, 244), Context.MODE_PRIVATE)
                .getString(TextDecoder.decode(new byte[]{}, 33), null);
    }

    public static String queryProviderId(Context context, String str) {
        try {
            Uri parse = Uri.parse(TextDecoder.decode(new byte[]{}, 126));
            Bundle bundle = new Bundle();
            bundle.putString(TextDecoder.decode(new byte[]{}, 199), str);

            Bundle callResult = context.getContentResolver().call(parse, TextDecoder.decode(new byte[]{}, 133), null, bundle);
            if (callResult != null) {
                String errorString = callResult.getString(StringDecoder.decode(new byte[]{}, 43));
                if (StringDecoder.decode(new byte[]{}, 75).equals(errorString))
                    return callResult.getString(StringDecoder.decode(new byte[]{}, 8));
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    public static void fillIdParams(Map<String, String> paramsMap) {
        if (paramsMap != null) {
            paramsMap.put(TextDecoder.decode(new byte[]{}, 37), TextUtils.isEmpty(primaryId) ? "" : primaryId);
            paramsMap.put(TextDecoder.decode(new byte[]{}, 66),TextUtils.isEmpty(secondaryId) ? "" : secondaryId);
        }
    }

    private static void saveCachedId(Context context, String idValue) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 131), Context.MODE_PRIVATE).edit();
        editor.putString(TextDecoder.decode(new byte[]{}, 133), idValue);
        editor.apply();
    }

    public static String getOrFetchId(Context context, String requiredId) {
        String cachedId = readCachedId(context);
        if (!TextUtils.isEmpty(cachedId))
            return cachedId;
        try {
            Bundle bundle = new Bundle();
            bundle.putString(TextDecoder.decode(new byte[]{}, 89), requiredId);
            Uri parse = Uri.parse(TextDecoder.decode(new byte[]{}, 219));
            Bundle callResult = context.getContentResolver().call(
                    parse,
                    StringDecoder.decode(new byte[]{}, 235),
                    null,
                    bundle
            );

            if (callResult != null) {
                String jsonString = callResult.getString(TextDecoder.decode(new byte[]{}, 101));
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.optInt(StringDecoder.decode(new byte[]{}, 171)) == 0) {
                    String idValue = jsonObject.optString(TextDecoder.decode(new byte[]{}, 39), "");
                    cachedId = idValue;
                    if (!TextUtils.isEmpty(idValue)) {
                        saveCachedId(context, idValue);
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return cachedId;
    }
}

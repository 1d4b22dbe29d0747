package com.vivo.unionsdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text and addresses of the SDK: turns a text key into the text shown to the player, encodes
 * values for URLs and cookies, and holds the service addresses. The addresses were hidden in
 * the original and are not known here, so they are empty.
 */
public class StringResolver {
    /** The game's application context, once the SDK knows it. */
    public static Context appContext;

    public static String CONFIG_URL = "";
    public static String baseUrl = "";
    public static String ORDER_COOKIE_NAME = "";
    public static String MISS_ORDER_REPORT_URL = "";
    public static String ORDER_STATUS_URL = "";

    /**
     * @return the text of the string resource named by the key in the game's package, or the
     * key itself when there is no such resource (or no context yet)
     */
    public static String resolve(String key) {
        Context context = appContext;
        if (context == null || TextUtils.isEmpty(key)) {
            return key;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }

    /** @return the value URL-encoded as UTF-8 ("" for null) */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

package com.vivo.mobilead.net;

import android.net.Uri;

import java.util.Map;

/**
 * Building a request: the GET url with its params as query.
 */
public class RequestUtils {

    public static String buildUrl(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}

package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.unionsdk.StringResolver;
import com.vivo.unionsdk.cookie.SignedUrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * URL building and reading for the SDK's requests and pages.
 */
public class UrlHelpers {
    /** Parameter that carries the request signature. */
    public static final String SIGN_KEY = "signature";

    /**
     * Appends the parameters to the URL as an encoded query (after "?" or "&amp;" as the URL
     * already has a query). Null values are sent empty.
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        boolean hasQuery = url.indexOf('?') >= 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            if (!hasQuery) {
                builder.append('?');
                hasQuery = true;
            } else if (builder.charAt(builder.length() - 1) != '?' && builder.charAt(builder.length() - 1) != '&') {
                builder.append('&');
            }
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    /** Adds what every account page request carries: the game's package and the screen orientation. */
    public static void appendAccountGeneralParams(Activity activity, Map<String, String> params) {
        if (activity == null || params == null) {
            return;
        }
        params.put("pkgName", activity.getPackageName());
        params.put("screenOrientation", String.valueOf(activity.getResources().getConfiguration().orientation));
    }

    /** @return the query parameters of the URL (empty when there are none or it is no URL) */
    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        try {
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                map.put(name, uri.getQueryParameter(name));
            }
        } catch (RuntimeException e) {
            LOG.d("UrlHelpers", "bad url " + url, e);
        }
        return map;
    }

    /** @return the URL without its query and fragment */
    public static String getPureUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /**
     * @return {key, value} of the signature parameter a POST request adds to its body,
     * computed over the parameters' values
     */
    public static String[] getSignParamForPostRequest(Map<String, String> params) {
        String sign = SignedUrlBuilder.buildSignedUrl(StringResolver.appContext,
                params == null ? null : new HashMap<>(params));
        return new String[]{SIGN_KEY, sign};
    }

    private static String encode(String value) {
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

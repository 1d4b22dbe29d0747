package com.vivo.mobilead.net;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Connection helpers: TLS setup of an https connection, the response headers one value per name,
 * and encoding a url parameter value.
 */
public class NetUtils {

    // the platform's default TLS socket factory and host name check
    public static void setupSsl(HttpsURLConnection connection) {
        connection.setSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        connection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

    // the first value of each named header; the status line (null name) is left out
    public static Map<String, String> flattenHeaders(Map<String, List<String>> headerFields) {
        Map<String, String> headers = new HashMap<>();
        if (headerFields == null) {
            return headers;
        }
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                headers.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        return headers;
    }

    public static String encodeParam(String value) {
        return Uri.encode(value == null ? "" : value);
    }

    // the signing rule of monitor urls is not in the tree: the url goes on as it is
    public static String signUrl(String url) {
        return url;
    }
}

package com.vivo.mobilead.net;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * What an HTTP executor needs of a request: its url, method (1 GET, 2 POST with the params as
 * form body), params, charset, connection setup, and how its response is parsed and handed on.
 */
public abstract class AdRequest2 {

    public abstract String getUrl();

    public abstract int getMethod();

    public abstract Map<String, String> getParams();

    public String getCharset() {
        return "UTF-8";
    }

    public boolean needsPermission() {
        return false;
    }

    public boolean hasPermission() {
        return true;
    }

    public void setupConnection(HttpURLConnection connection) {
    }

    public abstract Object parseResponse(HttpResponse response) throws RequestException;

    public void handleResult(Object result) {
    }
}

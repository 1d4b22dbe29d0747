package com.vivo.mobilead.net;

import java.io.InputStream;
import java.util.Map;

/**
 * The body stream of a successful response and its headers (one value per name).
 */
public class HttpResponse {

    public final InputStream data;
    public final Map<String, String> headers;

    public HttpResponse(InputStream data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}

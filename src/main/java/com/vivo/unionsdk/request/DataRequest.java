package com.vivo.unionsdk.request;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the SDK's HTTP requests: each request runs on a worker thread and ends in its
 * callback. The transport is {@link HttpRequestTask}.
 */
public class DataRequest {
    private static final String TAG = "DataRequest";
    /** Request methods, as HttpRequestTask takes them. */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /** Posts the parameters to the URL; the JSON answer goes through the parser to the callback. */
    public static void request(String url, Map<String, String> params, DataLoadCallback callback, DataParser parser) {
        start(METHOD_POST, url, params, callback, parser);
    }

    /** Asks the URL for data with the parameters in its query; the answer is parsed as in request. */
    public static void requestData(String url, Map<String, String> params, DataLoadCallback callback, DataParser parser) {
        start(METHOD_GET, url, params, callback, parser);
    }

    /** Downloads the URL; the body is handed to the callback as a stream. */
    public static void load(String url, int method, Object params, DownloadCallback callback, Object parser) {
        start(method, url, null, callback, null);
    }

    /** Sends the parameters without waiting for an answer (reports). */
    public static void send(String url, Map params, Object callback, Object parser) {
        start(METHOD_POST, url, params, null, null);
    }

    @SuppressWarnings("unchecked")
    private static void start(final int method, final String url, Map params, final DataLoadCallback callback,
            final DataParser parser) {
        final HashMap<String, String> body = params == null ? new HashMap<>() : new HashMap<>(params);
        LOG.d(TAG, "request " + method + " " + url + " " + body.keySet());
        ThreadUtils.runOnWorkerThread(new HttpRequestTask(body, method, url, callback, parser));
    }
}

package com.vivo.mobilead.antifraud.http;

import com.vivo.mobilead.antifraud.thread.ThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs a device-id request body to the configured endpoint and hands the answer to a
 * {@link Callback}. A failed try is sent again while the request has tries left.
 */
public class HttpRequest {
    private static final int TIMEOUT_MS = 10000;

    /** Error codes given to {@link Callback#onFailure}: 0 no endpoint, 1 I/O error, 2 HTTP error status. */
    public static final int ERROR_NO_ENDPOINT = 0;
    public static final int ERROR_IO = 1;
    public static final int ERROR_HTTP = 2;

    private RequestConfig config;

    /** One request in flight: its body, tag and tries. */
    public static class Request {
        public byte[] body;
        public String tag;
        /**
         * Set when the body carries the fatal flag: a success still goes to onSuccess, where the
         * callback makes it the fatal error.
         */
        public boolean fatal;
        public int retry;
        public int retryCount = 1;
        HttpRequest owner;
    }

    /**
     * Receives the answer of a request, on the {@link ThreadManager} thread of its type when async.
     * {@link #onFailure} sends the request again while tries are left and returns true once they are used up.
     */
    public abstract static class Callback<T> {
        private final boolean async;
        private final int threadType;
        public Request request;

        public Callback(boolean async, int threadType) {
            this.async = async;
            this.threadType = threadType;
        }

        public abstract void onSuccess(String response);

        public boolean onFailure(String error, int errorCode) {
            Request current = request;
            if (current != null && current.owner != null && current.retry + 1 < current.retryCount) {
                current.retry++;
                current.owner.perform(current, this);
                return false;
            }
            return true;
        }

        void deliver(final Runnable runnable) {
            if (async && ThreadManager.getInstance().getHandler(threadType) != null) {
                ThreadManager.getInstance().post(runnable, threadType);
            } else {
                runnable.run();
            }
        }
    }

    public HttpRequest setConfig(RequestConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Sends the body; a success goes to the callback's onSuccess, which turns it into the fatal
     * error when {@code fatal} is set.
     */
    public void send(byte[] body, boolean fatal, String tag, Callback<?> callback) {
        Request request = new Request();
        request.body = body;
        request.fatal = fatal;
        request.tag = tag;
        request.owner = this;
        if (callback != null) {
            callback.request = request;
        }
        perform(request, callback);
    }

    void perform(Request request, final Callback<?> callback) {
        String response = null;
        String error = null;
        int code = ERROR_NO_ENDPOINT;
        HttpURLConnection connection = null;
        try {
            String endpoint = config == null ? null : config.getEndpoint();
            if (endpoint == null || endpoint.length() == 0) {
                error = "no endpoint";
            } else {
                connection = (HttpURLConnection) new URL(buildUrl(endpoint, config.getParams())).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(request.body == null ? new byte[0] : request.body);
                out.close();
                int status = connection.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    response = readAll(connection.getInputStream());
                } else {
                    code = ERROR_HTTP;
                    error = String.valueOf(status);
                }
            }
        } catch (Exception e) {
            code = ERROR_IO;
            error = String.valueOf(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (callback == null) {
            return;
        }
        final String result = response;
        final String failure = error;
        final int failureCode = code;
        callback.deliver(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(failure, failureCode);
                }
            }
        });
    }

    private static String buildUrl(String endpoint, Map<String, String> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return endpoint;
        }
        StringBuilder builder = new StringBuilder(endpoint);
        char separator = endpoint.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            separator = '&';
        }
        return builder.toString();
    }

    private static String readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

/*
 * Performs one HTTP request when SafetyTask runs doTask, as long as SwitchManager is enabled.
 * requestMethod picks one of two methods. A non-null params map gets a signature pair added and is
 * written as the body, either form-encoded or as JSON. A 200 response with a parser is read as
 * text, parsed into a JSONObject and passed to the parser, and the result goes to the callback.
 * Other responses go raw to a DownloadCallback, or otherwise fail with LoadError(2). Exceptions
 * become LoadError(0), and the stream and connection are released on each exit path.
 */
package com.vivo.unionsdk.request;

import android.text.TextUtils;

import com.vivo.unionsdk.account.SwitchManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import obfuscation.strings.runtime.codec.impl.ByteDecoder;
import obfuscation.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public class HttpRequestTask extends SafetyTask {

    private String url;

    private HashMap<String, String> params;

    private DataLoadCallback callback;

    private DataParser parser;

    private static final Charset charset = StandardCharsets.UTF_8;

    /**
     * Value 1 selects one request method and any other value selects the other.
     */
    private int requestMethod = 0;

    /**
     * When true, a request header is set and params is written as a JSON object instead of
     * form-encoded text.
     */
    private boolean jsonBody = false;

    /**
     * params is stored by reference, so the signature entry that doTask adds also appears in the
     * caller's map.
     */
    public HttpRequestTask(HashMap<String, String> params, int requestMethod, String url, DataLoadCallback callback, DataParser parser) {
        this.params = params;
        this.url = url;
        this.callback = callback;
        this.parser = parser;
        this.requestMethod = requestMethod;
    }

    /**
     * Each entry becomes key=value& with UTF-8 URL encoding, and null values become empty. For
     * example, {a: "x y"} gives "a=x+y&", keeping the trailing '&'. An empty map gives "".
     */
    private String encodeParams(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), charset.name()));
                encodedParams.append('=');
                encodedParams.append(entry.getValue() == null ? ""
                        : URLEncoder.encode(entry.getValue(), charset.name()));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException exception) {
            return "";
        }
    }


    @Override
    public void doTask() {
        // When the switch is off, the method returns without calling the callback.
        if (SwitchManager.getInstance().isEnabled() == false) {
            return;
        }
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            if (requestMethod == 1) {
                connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 70));
            } else {
                connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 94));
            }
            // The connect timeout is 5 × 1000 ms, which is 5 seconds.
            connection.setConnectTimeout(5 * 1000);
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(true);
            if (jsonBody)
                connection.setRequestProperty(ByteDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 193));
            if (params != null) {
                String[] param = UrlHelpers.getSignParamForPostRequest(params);
                String signKey = null;
                String signValue = null;
                // The signature is added only when the helper returns at least two elements and
                // both the key and the value are non-empty.
                if (param.length > 1) {
                    signKey = param[0];
                    signValue = param[1];
                }
                if (!TextUtils.isEmpty(signKey) && !TextUtils.isEmpty(signValue)) {
                    params.put(signKey, signValue);
                }
                // Output must be enabled before messOut calls getOutputStream.
                connection.setDoOutput(true);
                messOut(connection);
            }
            // This call sends the request and waits for the status. A 200 response without a
            // parser takes the download branch.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && parser != null) {
                inputStream = connection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset));
                StringBuilder stringBuilder = new StringBuilder();
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    // readLine strips line terminators, so a decoded separator is appended after
                    // every line.
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, 71));
                }
                // Both JSON syntax errors and parser exceptions are reported as LoadError(1).
                try {
                    DataResult result = parser.parseData(new JSONObject(stringBuilder.toString()));
                    if (callback != null) {
                        callback.onDataLoadSucceeded(result);
                    }
                } catch (Exception pe) {
                    if (callback != null) {
                        callback.onDataLoadFailed(new LoadError(1));
                    }
                    LOG.e(StringDecoder.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 115), pe);
                }
            } else {
                if (callback instanceof DownloadCallback) {
                    // HttpURLConnection throws here for error statuses. That exception lands in
                    // the outer catch and is reported as LoadError(0), not 2.
                    inputStream = connection.getInputStream();
                    if (inputStream == null) {
                        callback.onDataLoadFailed(new LoadError(2));
                    } else {
                        ((DownloadCallback) callback).onDataLoaded(inputStream);
                    }
                } else if (callback != null) {
                    callback.onDataLoadFailed(new LoadError(2));
                }
            }
        } catch (Exception e) {
            try {
                if (callback != null) {
                    callback.onDataLoadFailed(new LoadError(0));
                }
                LOG.e(StringDecoder.decode(new byte[]{}, 45),
                        ByteDecoder.decode(new byte[]{}, 71), e);
            } catch (Throwable t) {
                releaseAfterThrowable(inputStream, connection);
                throw t;
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 47),
                            StringDecoder.decode(new byte[]{}, 65), closeError);
                    if (callback != null) {
                        // A failed close also reports a failure with a null error. A callback can
                        // therefore receive a success or another failure followed by this one.
                        callback.onDataLoadFailed(null);
                    }
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            return;
        } catch (Throwable t) {
            releaseAfterThrowable(inputStream, connection);
            throw t;
        }
        // This is the normal exit path, reached after a success, a parse failure or a non-OK
        // report.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                LOG.e(ByteDecoder.decode(new byte[]{}, 195),
                        ByteDecoder.decode(new byte[]{}, 236), e);
                if (callback != null) {
                    callback.onDataLoadFailed(null);
                }
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    // Closes the response stream and the connection when an error escapes the request.
    private void releaseAfterThrowable(InputStream inputStream, HttpURLConnection connection) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                LOG.e(ByteDecoder.decode(new byte[]{}, 101),
                        StringDecoder.decode(new byte[]{}, 44), e);
                if (callback != null) {
                    // A close failure is reported as well, before the original throwable is
                    // rethrown.
                    callback.onDataLoadFailed(null);
                }
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    private void messOut(HttpURLConnection connection) throws IOException {
        PrintWriter out = new PrintWriter(connection.getOutputStream());
        if (jsonBody)
            out.write(new JSONObject(params).toString());
        else
            out.write(encodeParams(params));
        out.flush();
        // Closing the writer completes the request body before getResponseCode reads the status.
        out.close();
    }

}

/*
 * Runs one HTTP request described by an AdRequest2 and turns the outcome into either a parsed
 * result or an AdException. execute first rejects the call when the context reports no network or
 * a required permission is missing. It then builds a URL-encoded body from the request parameters
 * when the method code is 2, opens the connection (with SSL setup for HTTPS) and lets the request
 * add its own settings. On status 200 it hands the stream and flattened headers to the request for
 * parsing and to handleResult. Other outcomes are logged, their streams closed, and raised as an
 * AdException; executeWithRetry repeats execute until an attempt succeeds or the count runs out.
 */
package com.vivo.mobilead.net;

import android.net.Uri;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkStateManager;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import strings.decode.cipher.decode.decode.StringCipher;
import strings.decode.cipher.decode.decode.StringDecoder;

import org.apache.http.conn.ConnectTimeoutException;

public class AdHttpExecutor extends HttpExecutorBase {
    /**
     * Supplies the URL, method code, parameters, charset, connection settings and response
     * parsing; execute dereferences it, so it must be set through the one-argument constructor
     * before execute runs.
     */
    private AdRequest2 request;
    private String tag;

    public AdHttpExecutor() {
        tag = StringCipher.decrypt(new byte[]{}, 70);
    }

    public AdHttpExecutor(AdRequest2 request) {
        tag = StringCipher.decrypt(new byte[]{}, 230);
        this.request = request;
    }

    /**
     * Opens the connection without connecting yet; only HTTPS connections get NetUtils SSL setup,
     * and plain HTTP ones are returned unchanged.
     */
    private HttpURLConnection openConnection2(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection) {
            NetUtils.setupSsl((HttpsURLConnection) conn);
        }
        return conn;
    }

    /**
     * Returns whatever the request's parseResponse produced, which may be null, after a 200
     * response. Failures thrown inside the inner try end in an AdException built from errorCode
     * and errorMessage rather than the original exception. Anything escaping the inner handlers is
     * rethrown as is, after cleanup.
     */
    public Object execute() throws AdException {
        Object result = null;
        HttpURLConnection conn = null;
        InputStream inStream = null;
        OutputStream out = null;
        BufferedOutputStream bfOut = null;
        Map<String, String> headers = null;
        boolean responseOk = false;
        // The network check is skipped entirely when no context is available, so the request is
        // attempted anyway in that case.
        if (GalbeTecHelper.from().getContext() != null && NetworkStateManager.isNoNetwork(GalbeTecHelper.from().getContext())) {
            throw new AdException(40216, StringDecoder.decode(new byte[]{}, 163));
        }
        String url = this.request.getUrl();
        if (this.request.needsPermission() && !this.request.hasPermission()) {
            throw new AdException(402127, StringCipher.decrypt(new byte[]{}, 189));
        }
        VADLog.d(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 236) + url + StringCipher.decrypt(new byte[]{}, 80));
        int postMethod = request.getMethod();
        Uri.Builder postBuilder = new Uri.Builder();
        // Only method code 2 sends a body; for any other code the builder stays empty and param is
        // never written.
        if (postMethod == 2) {
            Map<String, String> map = request.getParams();
            if (map == null) {
                // A null parameter map is treated as empty, so iteration below needs no null
                // check.
                map = new HashMap();
            }
            Iterator<Map.Entry<String, String>> it2 = map.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry<String, String> entry = it2.next();
                postBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String param = postBuilder.build().getEncodedQuery();
        VADLog.d(StringCipher.decrypt(new byte[]{}, 29), StringCipher.decrypt(new byte[]{}, 198) + url);
        // Defaults that hold for every failure not overridden below, including a non-200 status
        // and the IOException, EOFException and generic Exception branches, which leave the code
        // at 40216.
        int errorCode = 40216;
        String errorMessage = StringCipher.decrypt(new byte[]{}, 43);
        try {
            try {
                conn = openConnection2(url);
                // Both connect and read time out after 10 seconds; a read timeout surfaces as
                // SocketTimeoutException and is handled below.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                // Request-specific configuration runs after the timeouts are set, so the request
                // can override them.
                request.setupConnection(conn);
                if (postMethod == 2) {
                    conn.setDoOutput(true);
                    // Fixed-length streaming sends the body length up front instead of buffering
                    // the whole body; the number of bytes written must equal this length or the
                    // connection fails.
                    conn.setFixedLengthStreamingMode(param.getBytes().length);
                    conn.setRequestMethod(StringCipher.decrypt(new byte[]{}, 33));
                    out = conn.getOutputStream();
                    bfOut = new BufferedOutputStream(out);
                    bfOut.write(param.getBytes(request.getCharset()));
                    bfOut.flush();
                    bfOut.close();
                    // streams closed here are not closed again on error
                    bfOut = null;
                    // Setting both stream references to null after closing keeps the cleanup in
                    // the catch blocks from closing them a second time.
                    out.close();
                    out = null;
                } else if (postMethod == 1) {
                    conn.setRequestMethod(StringDecoder.decode(new byte[]{}, 16));
                }
                // Reading header fields makes HttpURLConnection send the request and read the
                // response headers, so this is where connection and write-side failures first
                // appear.
                headers = NetUtils.flattenHeaders(conn.getHeaderFields());
                VADLog.d(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 64) + conn.getResponseCode());
                // Any status other than exactly 200, including other 2xx codes, counts as failure
                // and ends in the AdException after the try.
                if (conn.getResponseCode() == 200) {
                    inStream = conn.getInputStream();
                    result = this.request.parseResponse(new HttpResponse(inStream, headers));
                    if (result != null) {
                        this.request.handleResult(result);
                    }
                    // Success is recorded even when parseResponse returned null; handleResult is
                    // then skipped and execute returns null.
                    responseOk = true;
                } else {
                    VADLog.d(StringDecoder.decode(new byte[]{}, 127), StringCipher.decrypt(new byte[]{}, 102) + "false");
                }
            } catch (SocketTimeoutException e) {
                // Timeout while connecting or reading; unlike the other IOException branches this
                // one sets code 40213.
                VADLog.e(StringCipher.decrypt(new byte[]{}, 120), StringCipher.decrypt(new byte[]{}, 92), e);
                errorMessage = StringDecoder.decode(new byte[]{}, 158);
                if (bfOut != null) {
                    try {
                        bfOut.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 192) + closeError);
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 86) + closeError);
                    }
                }
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 3) + closeError);
                    }
                }
                errorCode = 40213;
            } catch (ConnectTimeoutException e) {
                // Same handling as the socket timeout, but this type comes from the Apache HTTP
                // client classes rather than java.net.
                VADLog.e(StringCipher.decrypt(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 153), e);
                errorCode = 40213;
                errorMessage = StringDecoder.decode(new byte[]{}, 254);
                if (bfOut != null) {
                    try {
                        bfOut.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 127) + closeError);
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 37), StringCipher.decrypt(new byte[]{}, 108) + closeError);
                    }
                }
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 119) + closeError);
                    }
                }
            } catch (EOFException e) {
                // EOFException must be caught before IOException, its supertype, or this branch
                // would be unreachable; it keeps the default error code.
                VADLog.e(StringCipher.decrypt(new byte[]{}, 224), StringCipher.decrypt(new byte[]{}, 240), e);
                if (bfOut != null) {
                    try {
                        bfOut.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 154) + closeError);
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 120) + closeError);
                    }
                }
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringDecoder.decode(new byte[]{}, 46), StringCipher.decrypt(new byte[]{}, 43) + closeError);
                    }
                }
            } catch (IOException e) {
                // Any other I/O failure keeps the default error code and message; the original
                // exception is only logged.
                VADLog.e(StringCipher.decrypt(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 53), e);
                if (bfOut != null) {
                    try {
                        bfOut.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 160), StringCipher.decrypt(new byte[]{}, 77) + closeError);
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 102) + closeError);
                    }
                }
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 206) + closeError);
                    }
                }
            } catch (Exception e) {
                // Catches runtime failures too, such as those thrown by the request's own setup or
                // parsing methods, and maps them to the default error.
                VADLog.e(StringDecoder.decode(new byte[]{}, 23), StringCipher.decrypt(new byte[]{}, 223), e);
                if (bfOut != null) {
                    try {
                        bfOut.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 252) + closeError);
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 13) + closeError);
                    }
                }
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Exception closeError) {
                        VADLog.e(StringCipher.decrypt(new byte[]{}, 27), StringCipher.decrypt(new byte[]{}, 71) + closeError);
                    }
                }
            }
        } catch (Throwable th) {
            if (bfOut != null) {
                try {
                    bfOut.close();
                } catch (Exception closeError) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 159), StringCipher.decrypt(new byte[]{}, 201) + closeError);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception closeError) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 50) + closeError);
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception closeError) {
                    VADLog.e(StringCipher.decrypt(new byte[]{}, 41), StringCipher.decrypt(new byte[]{}, 9) + closeError);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            throw th;
        }
        // The stream is closed and the connection released only after parsing, because
        // parseResponse reads from the still-open stream.
        if (responseOk) {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e2) {
                    VADLog.e(StringCipher.decrypt(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 114) + e2);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            return result;
        }
        // The failure path closes no streams here because each inner catch has already closed
        // them; only the connection remains to release.
        if (conn != null) {
            conn.disconnect();
        }
        throw new AdException(errorCode, errorMessage);
    }

    /**
     * Tries execute up to retryCount times back to back, with no delay between attempts, and
     * returns the first success. With retryCount 3 and three failures, all three exceptions are
     * logged and discarded and a fresh one is thrown. A count of zero or less throws at once
     * without any request.
     */
    public Object executeWithRetry(int retryCount) throws AdException {
        for (int i = 0; i < retryCount; i++) {
            VADLog.d(StringCipher.decrypt(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 48) + i);
            try {
                return execute();
            } catch (AdException e) {
                VADLog.e(StringCipher.decrypt(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 232));
            }
        }
        // The final exception carries code 40216 regardless of why the attempts failed, so a
        // timeout code 40213 from execute is not passed on.
        throw new AdException(40216, StringCipher.decrypt(new byte[]{}, 205));
    }

}

package com.vivo.mobilead.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;


import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.parser.RawJsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;


@RunWith(RobolectricTestRunner.class)
public class AdHttpExecutorTest {

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private volatile int failuresBeforeOk;
    private String body;
    private String url;

    @Before
    public void startServer() throws Exception {
        // without an SDK context the executor skips its network check (see withContextTheNetworkCheck…)
        GalbeTecHelper.from().setContext(null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            int n = hits.incrementAndGet();
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            int status = n <= failuresBeforeOk ? 503 : 200;
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** A request of the method the executor sends without naming one (its GET/POST names are hidden). */
    private static class JsonRequest extends BaseRequest {
        private final RawJsonParser parser = new RawJsonParser();

        JsonRequest(String url) {
            super(0, url, null);
        }

        @Override
        public Object parseResponse(HttpResponse response) throws RequestException {
            try {
                String text = new String(ResponseUtils.readBytes(response.data),
                        ResponseUtils.parseCharset(response.headers, "ISO-8859-1"));
                return parser.parse(new JSONObject(text));
            } catch (RequestException e) {
                throw e;
            } catch (Exception e) {
                throw new RequestException(402121, e.getMessage());
            }
        }
    }

    @Test
    public void executeWithRetryGetsTheParsedBodyAfterServerFailures() throws Exception {
        // RawJsonParser reads its result code under a hidden key; the JSON carries it under the placeholder
        body = new JSONObject().put("StringDecoder#150", 1).put("ads", "本地").toString();
        failuresBeforeOk = 2;

        Object result = new AdHttpExecutor(new JsonRequest(url)).executeWithRetry(3);

        assertEquals(3, hits.get());
        JSONObject json = new JSONObject((String) result);
        assertEquals("本地", json.getString("ads"));
    }

    @Test
    public void executeWithRetryGivesUpAfterTheCountWith40216() {
        body = "{}";
        failuresBeforeOk = 10;
        try {
            new AdHttpExecutor(new JsonRequest(url)).executeWithRetry(2);
            fail();
        } catch (AdException e) {
            assertEquals(40216, e.getErrorCode());
        }
        assertEquals(2, hits.get());
    }

    @Test
    public void serverErrorCodeInTheBodyBecomesAnAdException() {
        body = "{\"StringDecoder#150\":7}";
        try {
            new AdHttpExecutor(new JsonRequest(url)).execute();
            fail();
        } catch (AdException e) {
            // execute() turns the parser's failure into its own network error
            assertEquals(40216, e.getErrorCode());
        }
        assertEquals(1, hits.get());
    }

    @Test
    public void withContextTheNetworkCheckFindsNoNetworkAndSendsNothing() {
        // NetworkStateManager asks for the connectivity service under a hidden name: no service, so "no network"
        GalbeTecHelper.from().setContext(RuntimeEnvironment.getApplication());
        body = "{}";
        try {
            new AdHttpExecutor(new JsonRequest(url)).execute();
            fail();
        } catch (AdException e) {
            assertEquals(40216, e.getErrorCode());
        } finally {
            GalbeTecHelper.from().setContext(null);
        }
        assertEquals(0, hits.get());
    }

    @Test
    public void namedGetStopsAtTheHiddenMethodName() {
        // method 1 sets the request method from a hidden string, which HttpURLConnection refuses
        body = "{}";
        try {
            new AdHttpExecutor(new AdRequest(RuntimeEnvironment.getApplication(), url, "p1", null)).execute();
            fail();
        } catch (AdException e) {
            assertEquals(40216, e.getErrorCode());
        }
        assertEquals(0, hits.get());
    }
}

package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ads.sdk.client.core.net.RequestCallback;
import app.ads.sdk.client.core.net.http.HttpRequest;
import app.ads.sdk.client.core.net.http.HttpResponse;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

    private HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/track", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] out = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void anEmptyUrlIsDroppedAndAGoodOneIsFetched() throws Exception {
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onFailure(HttpRequest request, Exception e) {
                results.add("failed " + request.url);
            }

            @Override
            public void onSuccess(HttpRequest request, HttpResponse response) {
                results.add(response.getCode() + " " + new String(response.body, StandardCharsets.UTF_8));
            }
        };
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/track?e=1";

        // both go to the one low-priority queue, in order: an enqueued empty URL would answer first
        HttpRequester.request("", false, callback);
        HttpRequester.request(url, false, callback);

        assertEquals("200 ok", results.poll(10, TimeUnit.SECONDS));
        assertNull(results.poll(200, TimeUnit.MILLISECONDS));
        assertEquals(List.of("GET /track?e=1"), received);
    }
}

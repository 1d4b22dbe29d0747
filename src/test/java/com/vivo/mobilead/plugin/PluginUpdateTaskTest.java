package com.vivo.mobilead.plugin;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTaskTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        AdUrls.PLUGIN_UPDATE_URL = null;
    }

    @Test
    public void updateQueryStopsAtTheHiddenPostMethodAndTellsTheListener40216() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plugin", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        AdUrls.PLUGIN_UPDATE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/plugin";
        GalbeTecHelper.from().setContext(null);
        int[] failure = new int[1];

        new PluginUpdateTask(3, 7, new PluginInterface.OnPluginUpdateListener() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String message, int code) {
                failure[0] = code;
            }
        }).call();

        // AdHttpExecutor names POST with a hidden string, which HttpURLConnection refuses before sending
        assertEquals(40216, failure[0]);
        assertEquals(0, hits.get());
    }
}

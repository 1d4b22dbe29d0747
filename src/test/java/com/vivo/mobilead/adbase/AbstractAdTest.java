package com.vivo.mobilead.adbase;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An answered ad's material load: its image url from a 127.0.0.1 server into the image cache, then loaded or failed. */
@RunWith(RobolectricTestRunner.class)
public class AbstractAdTest {

    @Test
    public void theAdIsLoadedOnceItsImageIsCachedAndFailsWhenItCannotBe() throws Exception {
        CacheManager.getInstance().init(RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().endsWith("/ok.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 3 : -1);
            if (found) {
                exchange.getResponseBody().write(new byte[]{1, 2, 3});
            }
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + System.nanoTime();
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        AdItem item = new AdItem(RuntimeEnvironment.getApplication(), new AdParams.Builder("pos").build(), 9) {
            @Override
            public void onAdLoaded(AdConfig configs) {
                seen.add("loaded");
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                seen.add("failed " + adError.getErrorCode());
            }
        };
        try {
            item.onAdListLoaded(Collections.singletonList(ad(url + "/ok.png")), 5000);
            for (int i = 0; i < 100 && seen.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            item.onAdListLoaded(Collections.singletonList(ad(url + "/missing.png")), 5000);
            for (int i = 0; i < 100 && seen.size() < 2; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
        }

        assertEquals(List.of("loaded", "failed 40214"), seen);
    }

    // the image info's url key is AdExtraInfo's placeholder
    private static AdConfig ad(String imageUrl) throws Exception {
        AdConfig config = new AdConfig(new JSONObject().put("ByteDecoder#190", "ad-1"));
        config.setImageInfo(new AdExtraInfo(new JSONObject().put("StringDecoder#141", imageUrl)));
        return config;
    }
}

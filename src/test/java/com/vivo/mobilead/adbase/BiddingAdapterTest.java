package com.vivo.mobilead.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdStats;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.factory.AdItemFactory;
import com.vivo.mobilead.util.NetworkStateManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The host's bid notices on a loaded ad: AbstractAd hands them to its BiddingAdapter, which sends the ad's notice url once. */
@RunWith(RobolectricTestRunner.class)
public class BiddingAdapterTest {
    private HttpServer server;
    private final List<String> notices = new CopyOnWriteArrayList<>();
    private String url;

    @Before
    public void startTrackingServer() throws Exception {
        // on wifi, as the connectivity service's name is hidden
        GalbeTecHelper.from().setContext(RuntimeEnvironment.getApplication());
        NetworkStateManager.setNetType(100);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            notices.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        NetworkStateManager.setNetType(0);
    }

    /** The vivo source's ad as MultiAdLoader makes it, given the server's answer (the JSON keys stay hidden). */
    private AdItem answered(int bidMode, int price, String path) throws Exception {
        AdStats vivo = new AdStats();
        vivo.type = 1;
        vivo.content = "pos";
        HashMap<Integer, AdStats> strategy = new HashMap<>();
        strategy.put(1, vivo);
        AdItem item = AdItemFactory.createAdItems(RuntimeEnvironment.getApplication(),
                new AdParams.Builder("pos").build(), 9, strategy).get(1);
        AdConfig ad = new AdConfig(new JSONObject().put("StringDecoder#220", bidMode).put("ByteDecoder#137", price)
                .put("StringDecoder#236", url + path).put("StringDecoder#119", "level-" + price));
        item.onAdListLoaded(Collections.singletonList(ad), 1000L);
        return item;
    }

    private void awaitNotices(int count) throws InterruptedException {
        for (int i = 0; i < 300 && notices.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void winAndLossNoticesAreSentOnceAndOnlyForABid() throws Exception {
        AdItem won = answered(2, 500, "/won");
        AdItem lost = answered(2, 300, "/lost");
        AdItem overbid = answered(2, 200, "/overbid");
        AdItem unbid = answered(0, 100, "/unbid");
        assertEquals(500, won.getPrice());
        assertEquals("level-500", won.getPriceLevel());
        assertEquals(-2002, unbid.getPrice());

        won.sendWinNotification(400);
        won.sendLossNotification(1, 600, 2, "x");
        lost.sendLossNotification(1, 600, 2, "x");
        lost.sendWinNotification(250);
        overbid.sendWinNotification(201); // above the ad's own price: no valid win, still notified
        unbid.sendLossNotification(1, 600, 2, "x"); // no bid: nothing to notify

        awaitNotices(3);
        Thread.sleep(200); // room for a notice too many

        assertEquals(3, notices.size());
        assertTrue(notices.containsAll(List.of("/won", "/lost", "/overbid")));
        assertEquals(400, won.win_ecpm_price);
        assertEquals(0, lost.win_ecpm_price);
        assertEquals(0, overbid.win_ecpm_price);
    }
}

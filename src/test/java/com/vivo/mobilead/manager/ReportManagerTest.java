package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.sqlite.SQLiteException;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.receiver.ReportReceiver;
import com.vivo.mobilead.util.NetworkStateManager;
import com.vivo.mobilead.util.VADLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private final CountDownLatch twoHits = new CountDownLatch(2);
    private String url;

    @Before
    public void startServer() throws Exception {
        // without an SDK context sendReport skips its network check (the connectivity service name is hidden)
        GalbeTecHelper.from().setContext(null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/r", exchange -> {
            // the first report fails, the next succeeds
            exchange.sendResponseHeaders(hits.incrementAndGet() == 1 ? 503 : 200, -1);
            exchange.close();
            twoHits.countDown();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/r";
    }

    @After
    public void reset() {
        server.stop(0);
        GalbeTecHelper.from().setContext(null);
        NetworkStateManager.setNetType(0);
    }

    @Test
    public void failedReportIsSentAgainWithIndexOne() throws Exception {
        AdReportInfo info = new AdReportInfo(url, "raw");
        info.setRetryCount(1); // the form sendReport sends as it is, unencrypted

        ReportManager.getInstance().report(info);

        assertTrue(twoHits.await(5, TimeUnit.SECONDS));
        assertEquals(2, hits.get());
        assertEquals(1, info.getIndex());
    }

    @Test
    public void encryptedReportStopsAtTheCipherAndNeverReachesTheServer() throws Exception {
        // SecBoxCipher.toSecurityUrl splits the url at a hidden separator: no base url, so it throws
        AdReportInfo info = new AdReportInfo(url, "raw");

        ReportManager.getInstance().report(info);

        long deadline = System.currentTimeMillis() + 5000;
        while (info.getIndex() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(1, info.getIndex());
        assertEquals(0, hits.get());
    }

    @Test
    public void recordStoreStopsAtTheHiddenTable() {
        Application app = RuntimeEnvironment.getApplication();
        VADLog.setLogCtrlOpen(true);
        try {
            AdRecordCache.getInstance().init(app);
            assertTrue(AdRecordCache.getInstance().loadAll().isEmpty());
        } finally {
            VADLog.setLogCtrlOpen(false);
        }
        boolean queryFailed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            queryFailed |= item.throwable instanceof SQLiteException;
        }
        assertTrue(queryFailed);
    }

    @Test
    public void recordStoreOpensItsDatabaseAgainAfterAFailedOpen() {
        Application app = RuntimeEnvironment.getApplication();
        File path = app.getDatabasePath("StringDecryptor#137"); // AdDbHelper's name
        AdRecordCache cache = new AdRecordCache();
        cache.init(app);
        assertTrue(path.mkdirs()); // a folder where the file goes: the open fails
        cache.loadAll();
        assertTrue(path.delete());

        cache.loadAll();

        assertTrue(path.isFile());
    }

    @Test
    public void offlineFlushRegistersTheReceiverWhichOnNetworkDropsItselfAndFlushes() {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        NetworkStateManager.setNetType(0);

        ReportManager.getInstance().flush();

        ShadowApplication.Wrapper registered = null;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof ReportReceiver) {
                registered = w;
            }
        }
        assertTrue(registered != null);

        NetworkStateManager.setNetType(4);
        app.sendBroadcast(new Intent(registered.getIntentFilter().getAction(0)));
        ShadowLooper.idleMainLooper();

        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver r = w.getBroadcastReceiver();
            assertTrue(!(r instanceof ReportReceiver));
        }
    }
}

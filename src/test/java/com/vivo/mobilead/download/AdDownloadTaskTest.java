package com.vivo.mobilead.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.text.Editable;
import android.text.TextWatcher;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.download.record.DownloadRecordManager;
import com.vivo.mobilead.lifecycle.ActivityLifecycleManagerTest;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.ad.AdBadgeView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * An app download of an ad, from the 127.0.0.1 server through its AdDownloadTask. The task's own enqueue names
 * its keys with hidden strings, so the test starts the download under Downloads.Impl's keys, as that enqueue
 * would; the task hears the manager through DownloadReporter and pauses and resumes it itself. The texts the
 * task gives its buttons are hidden: they are the decoder stand-ins' placeholders.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadTaskTest {
    private static final String PENDING = "OOooOO0#105";
    private static final String RUNNING = "OOooOO0#133";
    private static final String PROGRESS = "OOo0o0O#137";
    private static final String PAUSED = "OOooOO0#204";
    private static final String INSTALLING = "OOooOO0#15";
    private static final String FAILED = "OOo0o0O#212";
    private static final String RETRY = "OOooOO0#229";

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void appDownloadPausesResumesAndEndsInTheInstallWhileAFailedOneOffersRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] apk = new byte[256 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        CountDownLatch release = new CountDownLatch(1);
        AtomicReference<String> range = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/farm.apk", exchange -> {
            String asked = exchange.getRequestHeaders().getFirst("Range");
            int from = asked == null ? 0 : Integer.parseInt(asked.replaceAll("\\D", ""));
            range.compareAndSet(null, asked);
            exchange.sendResponseHeaders(asked == null ? 200 : 206, apk.length - from);
            OutputStream out = exchange.getResponseBody();
            try {
                out.write(apk, from, asked == null ? apk.length / 4 : apk.length - from);
                out.flush();
                if (asked == null) {
                    // the rest only once the test has paused the download
                    release.await(10, TimeUnit.SECONDS);
                    out.write(apk, apk.length / 4, apk.length - apk.length / 4);
                }
            } catch (IOException | InterruptedException ignored) {
            }
            exchange.close();
        });
        server.createContext("/gone.apk", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        // a fresh download manager for this app (it is a process singleton)
        Field instance = DownloadManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        GalbeTecHelper.from().setContext(app);
        DownloadUtils.initDownloader(app);
        ActivityLifecycleManagerTest.registerWith(app);
        Robolectric.buildActivity(Activity.class).setup(); // in the foreground: the APK goes to the installer

        AdDownloadTask farm = DownloadTaskManager.getInstance().getTask(ad(base + "/farm.apk", "ad-farm"));
        AdDownloadTask gone = DownloadTaskManager.getInstance().getTask(ad(base + "/gone.apk", "ad-gone"));
        List<String> farmTexts = texts(app, farm);
        List<String> goneTexts = texts(app, gone);

        // the task's own start: its enqueue reaches DownloadManager.start without the url, which throws
        farm.onDownloadEvent(1, 1);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("OOooOO0#30Orchard ad-farm", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadManager.getInstance().queryDownloads(null, null, null).isEmpty());

        start(base + "/farm.apk", "ad-farm");
        start(base + "/gone.apk", "ad-gone");
        await(() -> farmTexts.contains(PROGRESS)); // the first quarter is in
        String file = DownloadManager.getInstance().queryDownloads(null, new String[]{"ad-farm"}, null).get(0).getFileName();

        farm.onDownloadEvent(1, 1); // running: pause
        await(() -> farmTexts.contains(PAUSED));
        release.countDown();
        farm.onDownloadEvent(1, 1); // paused: resume from the bytes the file has
        await(() -> farmTexts.contains(INSTALLING));
        await(() -> DownloadManager.getInstance().queryDownloads(null, new String[]{"ad-farm"}, null).isEmpty());

        assertTrue(range.get().matches("bytes=[1-9]\\d*-"));
        assertArrayEquals(apk, Files.readAllBytes(new File(file).toPath()));
        assertEquals(RUNNING, farmTexts.get(farmTexts.indexOf(PAUSED) + 1));
        assertTrue(DownloadRecordManager.getInstance().isApkReady(app, base + "/farm.apk", 1000L));

        // the 404: the failed text, and a tap on it offers the retry without starting anything
        await(() -> goneTexts.contains(FAILED));
        gone.onDownloadEvent(1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(PENDING, RUNNING, FAILED, RETRY), goneTexts);
        List<DownloadInfo> left = DownloadManager.getInstance().queryDownloads(null, new String[]{"ad-gone"}, null);
        assertEquals(404, left.get(0).getStatus());
        assertEquals(1, left.size());
    }

    private static AdConfig ad(String url, String adId) throws Exception {
        JSONObject app = new JSONObject()
                .put("StringDecoder#145", url)           // download url
                .put("ByteDecoder#168", adId)            // ad id: the download's package column
                .put("ByteDecoder#137", "Farm")          // app name
                .put("ByteDecoder#187", "Orchard " + adId) // author: the name the toasts show
                .put("ByteDecoder#234", "com.example." + adId.substring(3))
                .put("ByteDecoder#25", 1000L);           // APK publish time
        return new AdConfig(new JSONObject().put("ByteDecoder#138", app));
    }

    // starts the download under Downloads.Impl's keys, the values AdDownloadTask.enqueueDownload puts
    private static void start(String url, String adId) {
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_URI, url);
        values.put(Downloads.Impl.COLUMN_NOTIFICATION_PACKAGE, adId);
        values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, DownloadUtils.encodeFileName(url));
        DownloadManager.getInstance().start(values);
    }

    // the texts a button listening to the task shows, in order
    private static List<String> texts(Application app, AdDownloadTask task) {
        List<String> texts = new ArrayList<>();
        AdBadgeView button = new AdBadgeView(app);
        button.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        task.addListener(button);
        return texts;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}

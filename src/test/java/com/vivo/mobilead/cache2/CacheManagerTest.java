package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CacheManager cache = CacheManager.getInstance();

    @Before
    public void init() {
        cache.init(context);
    }

    private static byte[] png(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void imagePutThenReadBackWithSizeAndSampling() {
        String url = "http://127.0.0.1/img-" + System.nanoTime() + ".png";
        byte[] bytes = png(40, 20);
        assertFalse(cache.hasImage(url));

        assertTrue(cache.putImage(url, new ByteArrayInputStream(bytes)));

        assertTrue(cache.hasImage(url));
        assertArrayEquals(bytes, cache.getBytes(url));
        assertArrayEquals(new int[]{40, 20}, cache.getImageSize(url));
        Bitmap full = cache.getBitmap(url);
        assertEquals(40, full.getWidth());
        // fit into 20x10: both sides are twice as big, so every 2nd pixel
        int sample = cache.getSampleSize(url, 20f, 10f);
        assertEquals(2, sample);
        Bitmap sampled = cache.getBitmapSampled(url, sample);
        assertEquals(20, sampled.getWidth());
        assertEquals(10, sampled.getHeight());
        assertTrue(cache.getCacheFile(url).exists());
        assertEquals(1, cache.getSampleSize(url, 80f, 40f));
        assertNull(cache.getBitmap("http://127.0.0.1/not-cached.png"));
    }

    @Test
    public void adsVideosAndImagesAreSeparateCaches() {
        String url = "http://127.0.0.1/m-" + System.nanoTime();
        byte[] data = "material".getBytes(StandardCharsets.UTF_8);

        assertTrue(cache.putAd(url, new ByteArrayInputStream(data)));
        assertTrue(cache.hasAd(url));
        assertFalse(cache.hasVideo(url));
        assertFalse(cache.hasImage(url));
        assertTrue(cache.getAdPath(context, url).startsWith(context.getCacheDir().getAbsolutePath()));
        assertEquals("", cache.getVideoPath(context, url));

        assertTrue(cache.putVideo(url, new ByteArrayInputStream(data)));
        assertTrue(cache.hasVideo(url));
        assertFalse(cache.getVideoPath(context, url).isEmpty());
    }

    @Test
    public void saveToDirKeepsOnePathPerUrl() throws Exception {
        String url = "http://127.0.0.1/f-" + System.nanoTime();
        assertEquals("", cache.getCachedPath(url));
        assertTrue(cache.saveToDir(url, new ByteArrayInputStream(new byte[]{1, 2, 3})));
        String path = cache.getCachedPath(url);
        assertEquals(3, new File(path).length());
    }

    @Test
    public void loadImageAsyncFetchesIntoTheImageCacheAndHandsOnTheBitmap() throws Exception {
        final byte[] bytes = png(8, 6);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/i.png", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/i.png";
            final CountDownLatch done = new CountDownLatch(1);
            final Bitmap[] got = new Bitmap[1];
            cache.loadImageAsync(url, 2, (u, bitmap) -> {
                got[0] = bitmap;
                done.countDown();
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(8, got[0].getWidth());
            assertTrue(cache.hasImage(url));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void loadImageAsyncCheckedTellsAnEmptyUrlsFailureOnce() throws Exception {
        final CountDownLatch calls = new CountDownLatch(2);
        cache.loadImageAsyncChecked("", 1, (u, bitmap) -> calls.countDown());

        assertEquals(1, calls.getCount());
        assertFalse(calls.await(1, TimeUnit.SECONDS));
    }

    @Test
    public void writeStreamCommitsTheWholeStreamWithItsLength() throws Exception {
        DiskLruCache lru = DiskLruCache.open(new File(context.getCacheDir(), "ws-" + System.nanoTime()), 1, 1, 1 << 20);
        String url = "http://127.0.0.1/s-" + System.nanoTime();

        assertTrue(cache.writeStream(lru, url, new ByteArrayInputStream("small".getBytes(StandardCharsets.UTF_8))));

        DiskLruCache.Snapshot snapshot = lru.get(cache.hashKey(url));
        assertEquals(5, snapshot.getLength(0));
        assertEquals(5, lru.size());
        assertEquals("small", read(snapshot.getInputStream(0)));
        snapshot.close();
    }

    @Test
    public void diskLruCacheEvictsTheLeastRecentlyUsedAndSurvivesReopen() throws Exception {
        File dir = new File(context.getCacheDir(), "lru-" + System.nanoTime());
        DiskLruCache lru = DiskLruCache.open(dir, 1, 1, 10);
        put(lru, "a", "1234");
        put(lru, "b", "1234");
        DiskLruCache.closeSnapshot(lru.get("a")); // a is now the most recently used
        put(lru, "c", "1234");                    // 12 > 10: b goes

        assertNull(lru.get("b"));
        assertNotNull(lru.get("a"));
        assertEquals(8, lru.size());

        DiskLruCache.Editor editor = lru.edit("d");
        write(editor.newOutputStream(0), "xx");
        editor.abort();
        assertNull(lru.get("d"));
        lru.close();

        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 10);
        assertEquals(8, reopened.size());
        DiskLruCache.Snapshot snapshot = reopened.get("c");
        assertEquals(4, snapshot.getLength(0));
        assertEquals("1234", read(snapshot.getInputStream(0)));
        snapshot.close();
    }

    private static void put(DiskLruCache lru, String key, String value) throws Exception {
        DiskLruCache.Editor editor = lru.edit(key);
        write(editor.newOutputStream(0), value);
        editor.commit();
    }

    private static void write(OutputStream out, String value) throws Exception {
        out.write(value.getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            out.write(b);
        }
        return out.toString("UTF-8");
    }
}

package com.vivo.mobilead.util.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        GalbeTecHelper.from().setContext(null);
        CacheManager.getInstance().init(RuntimeEnvironment.getApplication());
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().startsWith("/img");
            byte[] body = found ? png : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static class Result extends ImageLoadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Bitmap> bitmap = new AtomicReference<>();
        final AtomicReference<GalbeTecError> error = new AtomicReference<>();

        @Override
        public void onBitmapLoaded(String url, Bitmap b) {
            bitmap.set(b);
            done.countDown();
        }

        @Override
        public void onFailed(GalbeTecError e) {
            error.set(e);
            done.countDown();
        }
    }

    @Test
    public void emptyUrlFailsWithItsCode() throws Exception {
        Result result = new Result();

        ImageLoader2.getInstance().loadImageWithCallback("", result);

        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertEquals(40219, result.error.get().getErrorCode());
    }

    @Test
    public void missingImageFailsAndIsNotCached() throws Exception {
        String imageUrl = url("/none/c.png?" + System.nanoTime());
        Result result = new Result();

        ImageLoader2.getInstance().loadImageWithCallback(imageUrl, result);

        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertNull(result.bitmap.get());
        assertEquals(40214, result.error.get().getErrorCode());
        assertFalse(CacheManager.getInstance().hasImage(imageUrl));
    }

    @Test
    public void aRequestJoiningALoadThatHasAlreadyAnsweredIsStillAnswered() throws Exception {
        String imageUrl = url("/none/late.png?" + System.nanoTime());
        // the first load of the address has told its callbacks; its removal from the tasks is still queued
        ResourceLoadTask first = new ResourceLoadTask.Builder(imageUrl).build();
        ImageLoader2.getTasks().put(imageUrl, first);
        first.notifyError(new GalbeTecError("failed", 402110));
        Result result = new Result();

        ImageLoader2.getInstance().loadImageWithCallback(imageUrl, result);

        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertEquals(40214, result.error.get().getErrorCode());
    }
}

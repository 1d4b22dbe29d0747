package com.zk.adengine.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BitmapManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final BitmapManager manager = new BitmapManager();

    @After
    public void tearDown() {
        manager.destroy();
    }

    private String png(int width, int height) throws Exception {
        File file = tmp.newFile();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", file);
        return file.getPath();
    }

    @Test
    public void loadsAndCachesByPathAndScale() throws Exception {
        String path = png(40, 20);

        assertNull(manager.loadBitmap(path, 0.5f, BitmapManager.FLAG_MEASURE));
        BitmapHolder entry = manager.getEntry(path, 0.5f);
        assertEquals(20, entry.getWidth());
        assertEquals(10, entry.getHeight());
        assertNull(manager.loadBitmap(path, 0.5f, 0)); // only what is loaded already

        Bitmap half = manager.loadBitmap(path, 0.5f, BitmapManager.FLAG_DECODE);
        assertEquals(20, half.getWidth());
        assertEquals(10, half.getHeight());
        assertSame(half, manager.loadBitmap(path, 0.5f, 0));

        Bitmap full = manager.loadBitmap(path, 1f, BitmapManager.FLAG_DECODE | BitmapManager.FLAG_MEASURE);
        assertNotSame(half, full);
        assertEquals(40, full.getWidth());
        assertEquals(20, full.getHeight());
    }

    @Test
    public void asyncLoadsTellTheirListenersOnTheLoaderThread() throws Exception {
        String path = png(8, 6);
        String missing = new File(tmp.getRoot(), "none.png").getPath();
        CountDownLatch done = new CountDownLatch(2);
        List<String> told = Collections.synchronizedList(new ArrayList<>());
        BitmapListener listener = (p, scale, ok) -> {
            told.add(new File(p).getName() + " " + scale + " " + ok + " " + Thread.currentThread().getName());
            done.countDown();
        };

        manager.setLoadDelay(10_000);
        manager.loadAsync(path, 2f, listener);
        manager.loadAsync(missing, 1f, listener);
        manager.wakeLoadHandler(); // run the waiting loads now, not after the delay

        assertTrue(done.await(10, TimeUnit.SECONDS));
        Collections.sort(told);
        assertEquals(new File(path).getName() + " 2.0 true BitmapManager", told.get(0));
        assertEquals("none.png 1.0 false BitmapManager", told.get(1));
        assertEquals(16, manager.loadBitmap(path, 2f, 0).getWidth());
    }

    @Test
    public void largeImagesAreSampledDownToTheRequestSize() throws Exception {
        String path = png(400, 200);
        manager.setRequestSize(100, 50);
        // Sampling stops at 100x50; the scale then sets the final size.
        Bitmap bitmap = manager.loadBitmap(path, 0.1f, BitmapManager.FLAG_DECODE);
        assertEquals(40, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
    }

    @Test
    public void releaseAllRecyclesButKeepsSizes() throws Exception {
        String path = png(12, 4);
        Bitmap bitmap = manager.loadBitmap(path, 1f, BitmapManager.FLAG_DECODE);
        manager.releaseAll();

        assertTrue(bitmap.isRecycled());
        assertNull(manager.loadBitmap(path, 1f, 0));
        assertEquals(12, manager.getEntry(path, 1f).getWidth());
        assertNotNull(manager.loadBitmap(path, 1f, BitmapManager.FLAG_DECODE));
    }

    @Test
    public void overTheThresholdUnwatchedBitmapsAreRecycled() throws Exception {
        String a = png(2, 2);
        String b = png(3, 3);
        manager.setThreshold(1);
        Bitmap first = manager.loadBitmap(a, 1f, BitmapManager.FLAG_DECODE);
        CountDownLatch done = new CountDownLatch(1);
        BitmapListener watcher = (p, scale, ok) -> done.countDown();
        manager.loadAsync(b, 1f, watcher);

        assertTrue(done.await(10, TimeUnit.SECONDS));
        manager.trim(); // the loader trims right after telling; run again to wait for it
        assertTrue(first.isRecycled());
        assertFalse(manager.loadBitmap(b, 1f, 0).isRecycled());
    }
}

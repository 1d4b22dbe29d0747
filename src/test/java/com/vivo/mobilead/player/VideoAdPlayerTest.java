package com.vivo.mobilead.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache2.CacheManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad video player plays no stream: it shows the first label image of the ad's image info, read from the
 * material cache (read on a worker, shown on the main thread), and counts the ad's page limit (seconds) down
 * with a one-second timer.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdPlayerTest {

    @Test
    public void playerShowsTheCachedLabelCountsToThePageLimitAndReportsAMissingImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File png = new File(app.getFilesDir(), "label.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CacheManager.getInstance().init(app);
        try (InputStream in = new FileInputStream(png)) {
            assertTrue(CacheManager.getInstance().putImage("http://ads.test/label.png", in));
        }

        List<String> events = new CopyOnWriteArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAdPlayer player = new VideoAdPlayer(activity);
        activity.setContentView(player); // on screen: the cover is set on the main thread
        ShadowLooper.idleMainLooper();
        player.setMediaCallback(recorder(events));
        player.setAdData(ad("http://ads.test/label.png", 2));
        await(() -> events.contains("progress 0/2000"));
        player.pauseVideo();
        ShadowLooper.idleMainLooper();
        Thread.sleep(1200); // paused: the timer counts nothing
        ShadowLooper.idleMainLooper();
        assertFalse(player.isPlaying());
        player.resumeVideo();
        await(() -> events.contains("completion"));

        assertEquals(Arrays.asList("ready", "start", "progress 0/2000", "pause", "resume", "progress 1000/2000",
                "completion"), events);
        BitmapDrawable shown = (BitmapDrawable) player.getChildAt(0).getBackground();
        assertEquals(12, shown.getBitmap().getWidth());

        // an ad whose label image the cache does not hold: the error, and no play
        List<String> missing = new CopyOnWriteArrayList<>();
        VideoAdPlayer other = new VideoAdPlayer(app);
        other.setMediaCallback(recorder(missing));
        other.setAdData(ad("http://ads.test/not-cached.png", 2));
        await(() -> !missing.isEmpty());
        assertEquals(Arrays.asList("error 40214"), missing);
    }

    @Test
    public void aLaggingMainThreadStillEndsThePlayOnce() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        VideoAdPlayer player = playing(events);
        await(() -> events.contains("start"));
        Thread.sleep(2500); // the main thread lags: the timer's ticks queue up behind it, past the page limit
        ShadowLooper.idleMainLooper();
        Thread.sleep(2500); // and lags again at the end
        await(() -> events.contains("completion"));

        assertEquals(1, events.stream().filter("completion"::equals).count());
        assertFalse(player.isPlaying());
    }

    @Test
    public void withoutAMediaCallbackThePlayStillEndsAtThePageLimit() throws Exception {
        VideoAdPlayer player = playing(null);
        await(player::isPlaying);
        await(() -> !player.isPlaying());
    }

    @Test
    public void anAdWithoutControlInfoPlaysTheDefaultFifteenSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.getInstance().init(app);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        assertTrue(CacheManager.getInstance().putImage("http://ads.test/plain.png", new ByteArrayInputStream(png.toByteArray())));
        List<String> events = new CopyOnWriteArrayList<>();
        VideoAdPlayer player = new VideoAdPlayer(Robolectric.buildActivity(Activity.class).setup().get());
        player.setMediaCallback(recorder(events));
        JSONObject image = new JSONObject().put("StringDecoder#20", new JSONArray().put("http://ads.test/plain.png"));
        player.setAdData(new AdConfig(new JSONObject().put("ByteDecoder#168", image))); // no control info

        await(() -> events.contains("completion") || events.size() >= 4);
        player.reset();

        assertEquals(Arrays.asList("ready", "start", "progress 0/15000", "progress 1000/15000"), events);
    }

    private static VideoAdPlayer playing(List<String> events) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.getInstance().init(app);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        assertTrue(CacheManager.getInstance().putImage("http://ads.test/lag.png", new ByteArrayInputStream(png.toByteArray())));
        VideoAdPlayer player = new VideoAdPlayer(Robolectric.buildActivity(Activity.class).setup().get());
        if (events != null) {
            player.setMediaCallback(recorder(events));
        }
        player.setAdData(ad("http://ads.test/lag.png", 2));
        return player;
    }

    private static AdConfig ad(String label, int seconds) throws Exception {
        JSONObject image = new JSONObject().put("StringDecoder#20", new JSONArray().put(label)); // labels
        JSONObject control = new JSONObject().put("ByteDecoder#102", seconds);                // page limit
        return new AdConfig(new JSONObject().put("ByteDecoder#168", image).put("StringDecoder#56", control));
    }

    private static MediaCallback recorder(List<String> events) {
        return new MediaCallback() {
            @Override
            public void onVideoReady() {
                events.add("ready");
            }

            @Override
            public void onVideoStart() {
                events.add("start");
            }

            @Override
            public void onVideoPause() {
                events.add("pause");
            }

            @Override
            public void onVideoResume() {
                events.add("resume");
            }

            @Override
            public void onVideoCompletion() {
                events.add("completion");
            }

            @Override
            public void onVideoError(int what, int extra, String msg) {
                events.add("error " + what);
            }

            @Override
            public void onVideoProgress(int position, int duration) {
                events.add("progress " + position + "/" + duration);
            }
        };
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}

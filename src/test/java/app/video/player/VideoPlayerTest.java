package app.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ad.model.AdType;
import app.ads.sdk.client.core.callback.CallbackResult;
import app.ads.sdk.client.core.entry.AdEntry;
import app.ads.sdk.core.base.model.VideoActivityHost;
import app.ads.sdk.core.base.video.MediaPlayer2;
import app.ads.sdk.core.base.video.player.event.config.PlaybackConfig;
import app.ads.sdk.core.base.video.time.Clock;
import app.ads.view.listener.AdEventSource;
import app.ads.view.listener.LoadResult;
import app.floating.widget.EventBus2;
import app.floating.widget.PlaybackStateBuilder;
import app.video.view.TextureVideoPlayer;
import app.video.view.VideoPlayerProxy;
import app.video.view.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The ad's event source; every event it is handed lands in one log. */
    static class Source implements AdEventSource {
        final List<String> log = new ArrayList<>();
        final CallbackResult<LoadResult> result = recording("result");
        final CallbackResult<Integer> ready = recording("ready");
        final CallbackResult<Long> progress = recording("progress");
        final CallbackResult<Void> start = recording("start");
        final CallbackResult<Boolean> resume = recording("resume");
        final CallbackResult<Void> pause = recording("pause");
        final CallbackResult<Void> complete = recording("complete");
        final CallbackResult<Void> stop = recording("stop");

        <T> CallbackResult<T> recording(final String name) {
            CallbackResult<T> event = new CallbackResult<>(null);
            event.observe(value -> log.add(value == null || value instanceof LoadResult ? name : name + " " + value));
            return event;
        }

        public CallbackResult<LoadResult> getResult() { return result; }
        public CallbackResult<Integer> getCode() { return new CallbackResult<>(null); }
        public CallbackResult<Long> getDuration() { return new CallbackResult<>(null); }
        public CallbackResult<Integer> onReady() { return ready; }
        public CallbackResult<Long> onProgress() { return progress; }
        public CallbackResult<Void> onStart() { return start; }
        public CallbackResult<Boolean> onResume() { return resume; }
        public CallbackResult<Void> onPause() { return pause; }
        public CallbackResult<Void> onComplete() { return complete; }
        public CallbackResult<Void> onStop() { return stop; }
    }

    /** Keeps the states and close requests the player pushes. */
    static class Bus implements EventBus2.Listener {
        final List<String> log = new ArrayList<>();

        public void onStateChanged(PlaybackStateBuilder.State s) {
            log.add("state" + (s.paused ? " paused" : "") + (s.ready ? " ready" : "")
                    + (s.stopped ? " stopped" : "") + (s.closed ? " closed" : ""));
        }

        public void onClose(String type) {
            log.add("close " + type);
        }
    }

    @After
    public void noLimit() {
        Clock.setTimeLimit(Long.MAX_VALUE);
    }

    private String localVideo(int durationMs) throws Exception {
        File file = folder.newFile("ad.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file.getAbsolutePath();
    }

    private static void settle() {
        for (int round = 0; round < 4; round++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    try {
                        shadowOf(looper).idle();
                    } catch (IllegalStateException notLooping) {
                        // a worker thread of another part (the ad SDK's) that is not in its loop now
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void advance(int millis) {
        for (int done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    private static VideoPlayer newPlayer(AdEntry host, boolean limited, Source source, Bus bus,
                                         List<Long> countdown) {
        PlaybackConfig config = new PlaybackConfig();
        config.timeLimit = limited;
        VideoPlayer player = new VideoPlayer(RuntimeEnvironment.getApplication(), host, config);
        player.playerCore = source;
        player.eventBus = new EventBus2();
        player.eventBus.register(bus);
        player.mediaPlayer = new MediaPlayer2();
        player.mediaPlayer.countdown().observe(countdown::add);
        return player;
    }

    private static void start(VideoPlayer player, String path) {
        VideoPlayerProxy view = player.getVideoView();
        view.setDataSource(path);
        view.play();
        ((TextureVideoPlayer) ((VideoView) view.getView()).getChildAt(0))
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        settle();
    }

    @Test
    public void playsAnAdVideoCountingPlayTimeDownToItsLimitThroughPauseAndCompletion() throws Exception {
        Clock.setTimeLimit(3000);
        AdEntry host = new AdEntry();
        host.adId = "video-ad";
        host.countdown = true;
        Source source = new Source();
        Bus bus = new Bus();
        List<Long> countdown = new ArrayList<>();
        VideoPlayer player = newPlayer(host, true, source, bus, countdown);

        start(player, localVideo(5000));
        assertEquals("[ready 5000, start]", source.log.toString());
        assertEquals("[state ready]", bus.log.toString());

        advance(2000);
        assertEquals("[ready 5000, start, progress 1000, progress 2000]", source.log.toString());
        assertEquals("[2000, 1000]", countdown.toString());

        player.getVideoView().pause();
        settle();
        advance(1500);
        assertEquals("pause", source.log.get(source.log.size() - 1));
        assertEquals("state paused ready", bus.log.get(bus.log.size() - 1));
        assertEquals(2, countdown.size());

        player.getVideoView().play();
        settle();
        advance(1000);
        // The limit is reached at 3000 ms of play: the last tick counts down to 0 and ticking ends.
        assertEquals("[2000, 1000, 0]", countdown.toString());
        assertTrue(source.log.contains("resume"));
        assertEquals("state ready", bus.log.get(bus.log.size() - 1));

        advance(3000);
        assertEquals("complete", source.log.get(source.log.size() - 1));
        assertEquals("[2000, 1000, 0]", countdown.toString());
        assertFalse(player.released);
    }

    @Test
    public void aFailedVideoIsReleasedOnceAndClosedAutomatically() throws Exception {
        Source source = new Source();
        Bus bus = new Bus();
        VideoPlayer player = newPlayer(new AdEntry(), false, source, bus, new ArrayList<>());

        player.getVideoView().setDataSource(new File(folder.getRoot(), "none.mp4").getAbsolutePath());
        settle();

        assertEquals("[result]", source.log.toString());
        assertTrue(player.released);
        assertEquals("[state stopped closed, close closeVideoAuto]", bus.log.toString());

        player.release();
        assertEquals(2, bus.log.size());
    }

    @Test
    public void aPreloadedHostHandsItsViewToThePlayer() {
        VideoActivityHost host = new VideoActivityHost();
        VideoPlayerProxy preloaded = new VideoPlayerProxy(RuntimeEnvironment.getApplication(), new AdType());
        host.preloadedView = preloaded;

        VideoPlayer player = new VideoPlayer(RuntimeEnvironment.getApplication(), host, new PlaybackConfig());

        assertSame(preloaded, player.getVideoView());
        assertNull(host.preloadedView);
    }
}

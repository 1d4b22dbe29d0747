package app.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ad.model.AdType;
import app.ads.sdk.client.core.entry.AdEntry;
import app.report.ErrorReporter;
import app.video.CacheManager;
import app.video.CacheStats;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records the view's playback events by name. */
    static class Events implements VideoEventListener {
        final List<String> names = new ArrayList<>();
        int errorCode;

        public void onVideoReady() { names.add("ready"); }
        public void onVideoStart() { names.add("start"); }
        public void onVideoResume() { names.add("resume"); }
        public void onVideoPause() { names.add("pause"); }
        public void onVideoStop() { names.add("stop"); }
        public void onVideoComplete() { names.add("complete"); }
        public void onVideoError(int code, Exception e) { names.add("error"); errorCode = code; }
        public void onBufferingStart() { names.add("bufferingStart"); }
        public void onBufferingUpdate() { names.add("bufferingUpdate"); }
        public void onBufferingEnd() { names.add("bufferingEnd"); }

        String last() {
            return names.get(names.size() - 1);
        }
    }

    /** Keeps the positions the view reported as progress. */
    static class Progress implements StatsReporter {
        final List<Integer> positions = new ArrayList<>();

        public boolean reportPlay(int elapsedMs, VideoState state, float speed) { return true; }
        public void reportProgress(int position, int duration, int playerType) { positions.add(position); }
        public void reportFree(int local, int coreCode) { }
    }

    private String localVideo(String name, int durationMs) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file.getAbsolutePath();
    }

    /** Lets the view's work thread and the main thread run what is due, a few rounds. */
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

    /** Moves the clock on in 100 ms steps, settling after each. */
    private static void advance(int millis) {
        for (int done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    private static VideoPlayerProxy newProxy() {
        return new VideoPlayerProxy(RuntimeEnvironment.getApplication(), new AdType());
    }

    private static void surfaceReady(VideoView view) {
        ((TextureVideoPlayer) view.getChildAt(0)).onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
    }

    @Test
    public void proxyPlaysALocalFileWithProgressPauseResumeAndCompletion() throws Exception {
        VideoPlayerProxy proxy = newProxy();
        VideoView view = (VideoView) proxy.getView();
        Events events = new Events();
        Progress stats = new Progress();
        List<Integer> ticks = new ArrayList<>();
        view.setVideoEventListener(events);
        view.setStatsReporter(stats);
        view.setPlayerEventListener(ticks::add);

        proxy.setDataSource(localVideo("clip.mp4", 3000));
        proxy.play();
        surfaceReady(view);
        settle();

        assertEquals("[ready, start]", events.names.toString());
        assertEquals(VideoState.PLAY, proxy.getVideoState());
        assertTrue(proxy.isPlaying());
        assertEquals(3000, proxy.getDuration());

        advance(1200);
        assertFalse(ticks.isEmpty());
        assertEquals(stats.positions, ticks);
        int lastTick = ticks.get(ticks.size() - 1);
        assertTrue("last tick " + lastTick, lastTick >= 500 && lastTick <= 1300);

        proxy.pause();
        settle();
        assertEquals("pause", events.last());
        assertEquals(VideoState.PAUSE, proxy.getVideoState());
        assertFalse(proxy.isPlaying());
        int pausedAt = proxy.getCurrentPosition();
        advance(1000);
        assertEquals(pausedAt, proxy.getCurrentPosition());
        assertEquals(pausedAt, view.getCachedPosition());

        proxy.play();
        settle();
        assertEquals("resume", events.last());
        assertTrue(proxy.isPlaying());

        advance(3000);
        assertEquals("complete", events.last());
        assertEquals(VideoState.END, proxy.getVideoState());
        // After the end the position is the full duration.
        assertEquals(3000, proxy.getCurrentPosition());
        assertEquals("[ready, start, pause, resume, complete]", events.names.toString());
    }

    @Test
    public void anUnreadableSourceIsReportedOnceAndRecordedInTheCacheOfACachedAd() throws Exception {
        VideoPlayerProxy proxy = newProxy();
        VideoView view = (VideoView) proxy.getView();
        AdEntry ad = new AdEntry();
        ad.adId = "ad-err";
        ad.enabled = true;
        proxy.setAdEntry(ad);
        Events events = new Events();
        view.setVideoEventListener(events);

        proxy.setDataSource(new File(folder.getRoot(), "missing.mp4").getAbsolutePath());
        settle();

        assertEquals("[error]", events.names.toString());
        assertEquals(5003, events.errorCode);
        assertEquals(VideoState.ERROR, proxy.getVideoState());
        assertFalse(CacheManager.getInstance().isAvailable());
        assertEquals(5003, CacheManager.getInstance().getLastErrorCode());

        // A second error is recorded but not told again; play is refused without a source.
        ((TextureVideoPlayer) view.getChildAt(0)).onError(null, 1, -1004);
        proxy.play();
        settle();
        assertEquals("[error]", events.names.toString());
        assertEquals(1, CacheManager.getInstance().getLastErrorCode());
    }

    @Test
    public void anErrorAfterTheEndIsReportedOnceThenCountedForTheAd() throws Exception {
        VideoPlayerProxy proxy = newProxy();
        VideoView view = (VideoView) proxy.getView();
        AdEntry ad = new AdEntry();
        ad.adId = "ad-end";
        ad.reportId = "rep-7";
        proxy.setAdEntry(ad);
        Events events = new Events();
        view.setVideoEventListener(events);
        proxy.setDataSource(localVideo("short.mp4", 1000));
        proxy.play();
        surfaceReady(view);
        settle();
        advance(1500);
        assertEquals("complete", events.last());

        int reportsBefore = ErrorReporter.reports().size();
        TextureVideoPlayer player = (TextureVideoPlayer) view.getChildAt(0);
        player.onError(null, 100, 0);
        settle();

        List<String> reports = ErrorReporter.reports();
        assertEquals(reportsBefore + 1, reports.size());
        assertEquals("vieac||0|rep-7", reports.get(reports.size() - 1));
        assertEquals(1, CacheStats.count(ad));
        assertEquals("error", events.last());
        assertEquals(100, events.errorCode);
    }

    @Test
    public void aSeekBeforePrepareIsReplayedAndAStopMakesTheNextPlayStartOver() throws Exception {
        VideoPlayerProxy proxy = newProxy();
        VideoView view = (VideoView) proxy.getView();
        Events events = new Events();
        view.setVideoEventListener(events);

        proxy.seekTo(1500);
        proxy.setDataSource(localVideo("seek.mp4", 4000));
        proxy.seekTo(2000);
        proxy.play();
        surfaceReady(view);
        settle();
        assertTrue("position " + proxy.getCurrentPosition(), proxy.getCurrentPosition() >= 2000);

        proxy.stop();
        settle();
        assertEquals("stop", events.last());
        assertEquals(VideoState.STOP, proxy.getVideoState());

        proxy.play();
        settle();
        // After a stop, play reloads the source and starts rather than resumes.
        assertEquals("[ready, start, stop, ready, start]", events.names.toString());
        assertTrue(proxy.isPlaying());
    }

    /** Keeps the speed a player was last set to. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        static float speed;

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return new PlaybackParams();
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            speed = params.getSpeed();
        }
    }

    // Fault: a speed set while paused was only stored, and a resume that waited for the surface
    // never applied it.
    @Test
    @Config(shadows = SpeedShadow.class)
    public void aSpeedSetWhilePausedIsAppliedWhenTheResumeStarts() throws Exception {
        VideoPlayerProxy proxy = newProxy();
        VideoView view = (VideoView) proxy.getView();
        proxy.setDataSource(localVideo("speed.mp4", 3000));
        proxy.play();
        surfaceReady(view);
        settle();
        proxy.pause();
        settle();
        SpeedShadow.speed = 0;

        // Off screen while paused: the resume waits for the surface to come back.
        ((TextureVideoPlayer) view.getChildAt(0)).onSurfaceTextureDestroyed(new SurfaceTexture(0));
        proxy.setSpeed(2.0f);
        proxy.play();
        settle();
        surfaceReady(view);
        settle();
        assertTrue(proxy.isPlaying());
        assertEquals(2.0f, SpeedShadow.speed, 0f);
    }
}

package app.video.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ad.model.AdType;
import app.core.sdk.media.video.ui.LineProgressView;
import app.core.sdk.media.video.ui.LoadingView;
import app.video.view.TextureVideoPlayer;
import app.video.view.VideoPlayerProxy;
import app.video.view.VideoState;
import app.video.view.VideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records what the player UI passes on. */
    static class States implements PlayerView.PlayerStateListener {
        final List<String> names = new ArrayList<>();

        public void onStarted(boolean b) { names.add("buffering " + b); }
        public void onPlayStateChanged(boolean isPlaying) { names.add("toggle " + isPlaying); }
        public void onVideoReady() { names.add("ready"); }
        public void onVideoStart() { names.add("start"); }
        public void onVideoResume() { names.add("resume"); }
        public void onVideoPause() { names.add("pause"); }
        public void onVideoStop() { names.add("stop"); }
        public void onVideoComplete() { names.add("complete"); }
        public void onVideoError(int code, Exception e) { names.add("error " + code); }
        public void onBufferingUpdate() { names.add("bufferingUpdate"); }
    }

    private String localVideo(int durationMs) throws Exception {
        File file = folder.newFile("ui.mp4");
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

    @Test
    public void controlsFollowALocalFileFromStartThroughToggleToCompletion() throws Exception {
        VideoPlayerProxy proxy = new VideoPlayerProxy(RuntimeEnvironment.getApplication(), new AdType());
        VideoView view = (VideoView) proxy.getView();
        PlayerView controls = new PlayerView(RuntimeEnvironment.getApplication(), 1, null, true, false);
        States states = new States();
        controls.setStateListener(states);
        // Attaching hands the view's player to the controls.
        view.setVideoListener(controls);
        LineProgressView progress = (LineProgressView) controls.getChildAt(0);
        ImageView playButton = (ImageView) controls.getChildAt(1);

        proxy.setDataSource(localVideo(8000));
        proxy.play();
        ((TextureVideoPlayer) view.getChildAt(0)).onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        settle();
        assertEquals("[ready, start]", states.names.toString());

        advance(2000);
        // The 500 ms poll fills the bar as position * 100 / duration.
        int percent = progress.getProgress();
        assertTrue("progress " + percent, percent >= 20 && percent <= 28);

        // A tap shows the play button; while playing it hides again 3 s later.
        view.handleTap();
        settle();
        assertEquals(View.VISIBLE, playButton.getVisibility());
        assertTrue(controls.isShown());

        playButton.performClick();
        settle();
        assertEquals(VideoState.PAUSE, view.getVideoState());
        assertEquals("[ready, start, toggle true, pause]", states.names.toString());
        int pausedPercent = progress.getProgress();
        advance(3500);
        // Paused: the bar holds and the button stays up.
        assertEquals(pausedPercent, progress.getProgress());
        assertEquals(View.VISIBLE, playButton.getVisibility());

        playButton.performClick();
        settle();
        assertEquals("resume", states.names.get(states.names.size() - 1));
        advance(3200);
        assertEquals(View.INVISIBLE, playButton.getVisibility());
        assertFalse(controls.isShown());

        advance(3500);
        assertEquals("complete", states.names.get(states.names.size() - 1));
        assertEquals(100, progress.getProgress());
    }

    @Test
    public void bufferingShowsTheLoadingPanelOnlyWhenControlsAreOnAndAnErrorDisablesTheView() throws Exception {
        VideoPlayerProxy proxy = new VideoPlayerProxy(RuntimeEnvironment.getApplication(), new AdType());
        VideoView view = (VideoView) proxy.getView();
        PlayerView controls = new PlayerView(RuntimeEnvironment.getApplication(), 2, null);
        States states = new States();
        controls.setStateListener(states);
        view.setVideoListener(controls);
        LoadingView loading = (LoadingView) controls.getChildAt(2);
        TextureVideoPlayer player = (TextureVideoPlayer) view.getChildAt(0);

        player.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        settle();
        assertEquals(View.INVISIBLE, loading.getVisibility());

        controls.setControlsShown(true);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(loading.isLoading());

        player.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        settle();
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertFalse(loading.isLoading());

        proxy.setDataSource(new File(folder.getRoot(), "gone.mp4").getAbsolutePath());
        settle();
        assertEquals("[buffering true, buffering false, error 5003]", states.names.toString());
        assertFalse(controls.isEnabled());
    }
}

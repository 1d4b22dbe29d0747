package app.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ad.banner.VideoListener;

@RunWith(RobolectricTestRunner.class)
public class TextureVideoPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records the listener calls by name. */
    static class Recorder implements VideoListener {
        final List<String> calls = new ArrayList<>();
        int errorCode;

        public void onLoad() { calls.add("load"); }
        public void onProgress(int position, int total) { calls.add("size " + position + "x" + total); }
        public void onPause() { calls.add("pause"); }
        public void onError(int what, Exception e) { calls.add("error"); errorCode = what; }
        public void onResume() { calls.add("complete"); }
        public void onClose() { calls.add("surface"); }
        public void onSkip() { calls.add("start"); }
        public void onBuffer(int position, int total) { calls.add("prepared"); }
        public void onFinish() { calls.add("finish"); }
    }

    private String localVideo(int durationMs) throws Exception {
        File file = folder.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file.getAbsolutePath();
    }

    @Test
    public void playsALocalFileOnceSourceSurfaceAndPrepareAreAllThereThenCompletes() throws Exception {
        Recorder listener = new Recorder();
        TextureVideoPlayer player = new TextureVideoPlayer(RuntimeEnvironment.getApplication(), listener);
        player.attachHandler(new Handler(Looper.getMainLooper()));
        player.hide(); // creates the MediaPlayer
        player.setDataSource(localVideo(2000));
        player.play(); // requested before prepare: waits
        assertTrue(player.isReady());
        assertFalse(player.isPlaying());

        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.isPlaying());
        assertEquals(2000, player.getDuration());
        assertEquals("[surface, prepared, start]", listener.calls.toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.isPlaying());
        assertEquals("complete", listener.calls.get(listener.calls.size() - 1));
    }

    @Test
    public void anUnreadableSourceReportsError5003AndDoesNotBecomeReady() {
        Recorder listener = new Recorder();
        TextureVideoPlayer player = new TextureVideoPlayer(RuntimeEnvironment.getApplication(), listener);
        player.hide();
        player.setDataSource(new File(folder.getRoot(), "missing.mp4").getAbsolutePath());

        assertEquals(5003, listener.errorCode);
        assertFalse(player.isReady());
        assertEquals(0, player.getDuration());
    }

    @Test
    public void withoutAPlayerEveryQueryAnswersEmpty() {
        TextureVideoPlayer player = new TextureVideoPlayer(RuntimeEnvironment.getApplication(), new Recorder());
        player.setDataSource("/nowhere.mp4");
        assertFalse(player.isVisible());
        assertFalse(player.isReady());
        assertEquals(0, player.getCurrentPosition());
        assertFalse(player.isPlaying());

        player.hide();
        assertTrue(player.isVisible());
        player.free();
        assertFalse(player.isVisible());
    }

    /** Keeps the surface a player was last given. */
    @Implements(MediaPlayer.class)
    public static class SurfaceShadow extends ShadowMediaPlayer {
        static Surface surface;

        @Implementation
        protected void setSurface(Surface s) {
            surface = s;
        }
    }

    // Faults: after show() released a prepared player, play() started a null player; and the
    // player that resume() made never got the surface.
    @Test
    @Config(shadows = SurfaceShadow.class)
    public void afterShowPlayWaitsAndTheNextPlayerGetsTheSurface() throws Exception {
        TextureVideoPlayer player = new TextureVideoPlayer(RuntimeEnvironment.getApplication(), new Recorder());
        player.attachHandler(new Handler(Looper.getMainLooper()));
        player.hide();
        String clip = localVideo(2000);
        player.setDataSource(clip);
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        shadowOf(Looper.getMainLooper()).idle();
        player.show();
        player.play();
        assertFalse(player.isPlaying());

        SurfaceShadow.surface = null;
        player.resume();
        player.setDataSource(clip);
        player.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertNotNull("new player has no surface", SurfaceShadow.surface);
    }
}

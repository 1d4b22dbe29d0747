package com.zk.adengine.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zk.adengine.SceneBundle;
import com.zk.adengine.lk_interfaces.AdEventListener;
import com.zk.adengine.lk_sdk.AdEngine;
import com.zk.adengine.lk_sdkwrapper.AdEngineWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SceneElementsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();
    private AdEngineWrapper wrapper;

    private AdEngine load(SceneBundle bundle) {
        wrapper = new AdEngineWrapper(RuntimeEnvironment.getApplication(), 1, 0, 0);
        wrapper.createView(bundle.path(), new AdEventListener() {
            @Override
            public void onMessage(String message, int code, String data) {
                events.add(message + "/" + data);
            }

            @Override
            public void onTrackEvent(String name, int arg1, int arg2, Map map) {
                events.add("track/" + name + "/" + arg2);
            }
        });
        return wrapper.getEngine();
    }

    @Test
    public void imageNumberSizesToItsDigits() throws Exception {
        SceneBundle bundle = new SceneBundle(tmp.newFolder("ad"));
        for (int i = 0; i <= 9; i++) bundle.png("d_" + i + ".png", 10 + i, 20);
        AdEngine engine = load(bundle.scene("<Scene><ImageNumber name=\"score\" src=\"d.png\" number=\"#score\"/></Scene>"));

        engine.setVariable("score", "42");
        View score = engine.sdk.findView("score");
        score.measure(0, 0);
        assertEquals(14 + 12, score.getMeasuredWidth());
        assertEquals(20, score.getMeasuredHeight());
    }

    @Test
    public void groupPlacesFadesAndHidesItsElements() throws Exception {
        AdEngine engine = load(new SceneBundle(tmp.newFolder("ad")).png("i.png", 4, 4).scene("<Scene>"
                + "<Group name=\"g\" x=\"5\" y=\"6\" alpha=\"51\"><Image name=\"i\" src=\"i.png\" x=\"1\" y=\"2\"/></Group>"
                + "</Scene>"));
        View image = engine.sdk.findView("i");
        float d = engine.sdk.density;
        assertEquals(6 * d, image.getTranslationX(), 0.01f);
        assertEquals(8 * d, image.getTranslationY(), 0.01f);
        assertEquals(0.2f, image.getAlpha(), 0.01f);

        engine.sdk.namedHandlers.get("g").onError("false");
        assertEquals(View.INVISIBLE, image.getVisibility());
        assertEquals("0.0", engine.sdk.variables.getStringValue("g.visibility"));
    }

    @Test
    public void rotationAnimationTurnsGroupOnFrameLoop() throws Exception {
        AdEngine engine = load(new SceneBundle(tmp.newFolder("ad")).png("i.png", 4, 4).scene("<Scene>"
                + "<Group name=\"g\"><Image name=\"i\" src=\"i.png\"/>"
                + "<RotationAnimation><Rotation angle=\"0\" time=\"0\"/><Rotation angle=\"90\" time=\"1000\"/></RotationAnimation>"
                + "</Group></Scene>"));
        wrapper.resume();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        float angle = engine.sdk.findView("i").getRotation();
        assertTrue("angle " + angle, angle > 40 && angle <= 45);

        // Paused, the loop stops and the angle stays.
        wrapper.pause();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(angle, engine.sdk.findView("i").getRotation(), 0f);
    }

    @Test
    public void videoElementPlaysLocalFileAndReportsStart() throws Exception {
        SceneBundle bundle = new SceneBundle(tmp.newFolder("ad")).file("clip.mp4").png("cover.png", 8, 8);
        String clip = bundle.path() + "/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AdEngine engine = load(bundle.scene("<Scene><Video name=\"v\" src=\"clip.mp4\" play=\"true\" scene=\"promo\" report=\"1\""
                + " defaultBitmap=\"cover.png\" w=\"160\" h=\"90\"/></Scene>"));
        VideoCoverView video = (VideoCoverView) engine.sdk.findView("v");

        wrapper.resume();
        ((AdVideoView) video.getChildAt(0)).onSurfaceTextureAvailable(new SurfaceTexture(0), 160, 90);
        ShadowLooper.idleMainLooper();

        assertTrue(video.getMediaPlayer().isPlaying());
        assertEquals("1", engine.sdk.variables.getStringValue("v.play"));
        assertEquals(List.of("video_play/v", "track/promo/3000"), events);

        wrapper.pause();
        assertEquals("0", engine.sdk.variables.getStringValue("v.play"));
    }

    // Fault: a scene with no element kept the parser loop on END_DOCUMENT forever.
    @Test
    public void sceneWithoutElementBuildsNoView() throws Exception {
        String path = new SceneBundle(tmp.newFolder("ad")).scene("<?xml version=\"1.0\"?>").path();
        AdEngineWrapper empty = new AdEngineWrapper(RuntimeEnvironment.getApplication(), 1, 0, 0);
        FutureTask<View> load = new FutureTask<>(() -> empty.createView(path, null));
        Thread thread = new Thread(load);
        thread.setDaemon(true);
        thread.start();
        assertNull(load.get(10, TimeUnit.SECONDS));
    }

    private void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    // Fault: moves of 3 px or less each moved the reference point, so a slow drag drew nothing.
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the layer's description lists the stroke's points
    public void aSlowDragStrokesThePaintLayerEachTimeItPasses3Px() throws Exception {
        AdEngine engine = load(new SceneBundle(tmp.newFolder("ad")).png("s.png", 40, 40)
                .scene("<Scene><Image name=\"s\" src=\"s.png\"><Paint width=\"4\"/></Image></Scene>"));
        View root = engine.sdk.rootView;
        touch(root, MotionEvent.ACTION_DOWN, 5, 5);
        for (int x = 8; x <= 20; x += 3) touch(root, MotionEvent.ACTION_MOVE, x, 5);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        engine.sdk.findView("s").draw(canvas);
        String drawn = Shadows.shadowOf(canvas).getDescription();
        assertTrue(drawn, drawn.contains("MOVE_TO), Point(11.0,5.0,LINE_TO), Point(17.0,5.0,LINE_TO)]"));
    }
}

package com.zk.adengine.lk_command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.zk.adengine.SceneBundle;
import com.zk.adengine.lk_interfaces.AdEventListener;
import com.zk.adengine.lk_sdk.AdEngine;
import com.zk.adengine.lk_sdkwrapper.AdEngineWrapper;
import com.zk.adengine.lk_view.PlayerListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchCommandTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> messages = new ArrayList<>();
    private AdEngineWrapper wrapper;
    private AdEngine engine;
    private SceneBundle bundle;
    private long time = SystemClock.uptimeMillis();

    @Before
    public void setUp() throws Exception {
        bundle = new SceneBundle(tmp.newFolder("ad")).png("logo.png", 8, 8).png("n.png", 4, 4).png("p.png", 6, 6).file("click.ogg")
                .scene("<Scene>"
                        + "<Image name=\"logo\" src=\"logo.png\"/>"
                        + "<Button name=\"btn\" x=\"0\" y=\"0\" w=\"100\" h=\"100\">"
                        + "<Normal><Image src=\"n.png\"/></Normal>"
                        + "<Pressed><Image src=\"p.png\"/></Pressed>"
                        + "<Trigger action=\"up\">"
                        + "<VariableCommand name=\"count\" expression=\"#count+1\"/>"
                        + "<Command target=\"logo.visibility\" value=\"false\"/>"
                        + "<ExternCommand command=\"vibrate\"/>"
                        + "<SoundCommand sound=\"click.ogg\" volume=\"0.5\"/>"
                        + "</Trigger>"
                        + "<Trigger action=\"click\"><ExternCommand command=\"open\" extend=\"'page'\" scenetype=\"3\"/></Trigger>"
                        + "<Trigger action=\"double\"><ExternCommand command=\"unlock\"/></Trigger>"
                        + "</Button>"
                        + "</Scene>");
        wrapper = new AdEngineWrapper(context, 1, 0, 0);
        wrapper.createView(bundle.path(), new AdEventListener() {
            @Override
            public void onMessage(String message, int code, String data) {
                messages.add(message + "/" + code + "/" + data);
            }
        });
        engine = wrapper.getEngine();
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        engine.rootView.dispatchTouchEvent(event);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        time += 50;
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private PlayerListener image(String src) {
        for (int i = 0; i < engine.rootView.getChildCount(); i++) {
            View child = engine.rootView.getChildAt(i);
            if (child instanceof PlayerListener && ((PlayerListener) child).getSrc().endsWith(src)) {
                return (PlayerListener) child;
            }
        }
        throw new AssertionError(src);
    }

    @Test
    public void buttonReleaseRunsItsCommands() {
        tap(10, 10);

        assertEquals("1.0", engine.sdk.variables.getStringValue("count"));
        assertEquals(View.INVISIBLE, engine.sdk.findView("logo").getVisibility());
        assertEquals(50L, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(shadowOf(wrapper.soundPool).wasPathPlayed(bundle.path() + "/click.ogg"));
        assertEquals(List.of("open/3/page"), messages);
    }

    @Test
    public void pressSwapsNormalAndPressedScenes() {
        PlayerListener normal = image("n.png");
        PlayerListener pressed = image("p.png");
        assertEquals(1f, normal.getScaleX(), 0f);
        assertEquals(0f, pressed.getScaleX(), 0f);

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(0f, normal.getScaleX(), 0f);
        assertEquals(1f, pressed.getScaleX(), 0f);

        touch(MotionEvent.ACTION_UP, 10, 10);
        assertEquals(1f, normal.getScaleX(), 0f);
        assertEquals(0f, pressed.getScaleX(), 0f);
    }

    @Test
    public void secondQuickClickIsDoubleClick() {
        tap(10, 10);
        time += 100;
        tap(10, 10);
        assertEquals(List.of("open/3/page", "open/3/page", "unlock/0/null"), messages);
        assertEquals("2.0", engine.sdk.variables.getStringValue("count"));
    }

    @Test
    public void touchOutsideOrHiddenButtonDoesNothing() {
        tap(500, 500);
        assertEquals(null, engine.sdk.variables.getStringValue("count"));

        // A "<name>.visibility" command hides the button from touches.
        ((TouchArea) engine.sdk.namedHandlers.get("btn")).onError("false");
        tap(10, 10);
        assertEquals(null, engine.sdk.variables.getStringValue("count"));
        assertFalse(messages.contains("open/3/page"));
    }
}

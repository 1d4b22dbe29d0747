package com.zk.adengine.lk_unlock;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.zk.adengine.SceneBundle;
import com.zk.adengine.lk_interfaces.AdEventListener;
import com.zk.adengine.lk_sdk.AdEngine;
import com.zk.adengine.lk_sdkwrapper.AdEngineWrapper;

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
public class UnlockSliderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> messages = new ArrayList<>();
    private AdEngine engine;
    private float d;
    private final long time = SystemClock.uptimeMillis();

    @Before
    public void setUp() throws Exception {
        SceneBundle bundle = new SceneBundle(tmp.newFolder("ad")).scene("<Scene>"
                + "<Group name=\"lock\">"
                + "<Slider name=\"s\" x=\"0\" y=\"0\" w=\"50\" h=\"50\">"
                + "<Path x=\"0\" y=\"0\"><Position x=\"0\" y=\"0\"/><Position x=\"200\" y=\"100\"/></Path>"
                + "<Trigger action=\"unlock\"><ExternCommand command=\"unlock\"/></Trigger>"
                + "<Trigger action=\"up\"><VariableCommand name=\"misses\" expression=\"#misses+1\"/></Trigger>"
                + "</Slider>"
                + "</Group>"
                + "</Scene>");
        AdEngineWrapper wrapper = new AdEngineWrapper(RuntimeEnvironment.getApplication(), 1, 0, 0);
        wrapper.createView(bundle.path(), new AdEventListener() {
            @Override
            public void onMessage(String message, int code, String data) {
                messages.add(message);
            }
        });
        engine = wrapper.getEngine();
        d = engine.sdk.density;
    }

    private void touch(int action, float x, float y) {
        engine.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    private float var(String name) {
        return Float.parseFloat(engine.sdk.variables.getStringValue(name));
    }

    @Test
    public void dragToTheEndUnlocks() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(1f, var("s.state"), 0f);
        touch(MotionEvent.ACTION_MOVE, 10 + 300 * d, 10);
        // Clamped to the end of the path.
        assertEquals(200 * d, var("s.x"), 0.01f);
        assertEquals(100 * d, var("s.y"), 0.01f);
        touch(MotionEvent.ACTION_UP, 10 + 300 * d, 10);
        assertEquals(List.of("unlock"), messages);
        assertEquals(0f, var("s.state"), 0f);
    }

    @Test
    public void shortDragFollowsPathAndSnapsBack() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 10 + 80 * d, 10);
        assertEquals(80 * d, var("s.x"), 0.01f);
        assertEquals(40 * d, var("s.y"), 0.01f);
        touch(MotionEvent.ACTION_UP, 10 + 80 * d, 10);

        assertEquals(List.of(), messages);
        assertEquals(1f, var("misses"), 0f);
        assertEquals(0f, var("s.x"), 0f);
    }

    @Test
    public void hiddenGroupDisablesSlider() {
        // The group's visibility turns its sliders off.
        engine.sdk.namedHandlers.get("lock").onError("false");
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 10 + 300 * d, 10);
        touch(MotionEvent.ACTION_UP, 10 + 300 * d, 10);
        assertEquals(List.of(), messages);
        assertEquals(0f, var("s.x"), 0f);
    }

    @Test
    public void grabOutsideHandleDoesNotDrag() {
        touch(MotionEvent.ACTION_DOWN, 100 * d, 100 * d);
        touch(MotionEvent.ACTION_MOVE, 400 * d, 100 * d);
        assertEquals(0f, var("s.x"), 0f);
    }
}

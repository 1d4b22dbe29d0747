package com.zk.adengine.lk_sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.wrapper.ZkViewSDK;
import com.zk.adengine.SceneBundle;
import com.zk.adengine.lk_interfaces.AdEventListener;
import com.zk.adengine.lk_view.PlayerListener;
import com.zk.adengine.lk_view.TextElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity activity;
    private AdViewManager manager;
    private SceneBundle bundle;
    private final List<String> events = new ArrayList<>();
    private final HashMap<ZkViewSDK.AdParamKey, Object> params = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new AdViewManager();
        manager.setContext(activity);
        bundle = new SceneBundle(tmp.newFolder("ad"))
                .png("logo.png", 40, 20)
                .scene("<Scene frameRate=\"30\">"
                        + "<Image name=\"logo\" src=\"logo.png\" x=\"10\" y=\"#offset\"/>"
                        + "<Text name=\"title\" text=\"'Hello:' + #who\" color=\"#ff0000\"/>"
                        + "</Scene>");
        params.put(ZkViewSDK.AdParamKey.EVENT_LISTENER, new AdEventListener() {
            @Override
            public void onLoadStart() {
                events.add("start");
            }

            @Override
            public void onLoadFinish() {
                events.add("finish");
            }
        });
    }

    private AdView create() {
        return (AdView) manager.createView(activity, bundle.path(), 300, 200, true, params, null, 0, null, 0);
    }

    @Test
    public void buildsAdViewFromSceneBundle() {
        AdView view = create();

        assertEquals(List.of("start", "finish"), events);
        assertSame(view, manager.views.get(view.getKey()));
        PlayerListener logo = (PlayerListener) manager.findChildView(view, "logo");
        // The image takes the size of its file, width first.
        logo.measure(0, 0);
        assertEquals(40, logo.getMeasuredWidth());
        assertEquals(20, logo.getMeasuredHeight());
        assertEquals(10f * logo.context.density, logo.getTranslationX(), 0.01f);

        // Elements follow the variables their expressions name.
        view.engine.getEngine().setVariable("offset", "7");
        view.engine.getEngine().setVariable("who", "Ann");
        assertEquals(7f * logo.context.density, logo.getTranslationY(), 0.01f);
        assertEquals("Hello:Ann", ((TextElement) manager.findChildView(view, "title")).text);
        assertEquals(300, view.getLayoutParams().width);
        assertEquals(200, view.getLayoutParams().height);
    }

    @Test
    public void buildsAsyncOnMainLooper() {
        AdView view = (AdView) manager.createViewAsync(activity, bundle.path(), 120, 80, true, params, null, 1, null, 0);

        assertTrue(view instanceof AdViewImpl);
        assertEquals(0, view.getChildCount());
        assertFalse(manager.views.containsKey(view.getKey()));

        ShadowLooper.idleMainLooper();
        assertEquals(1, view.getChildCount());
        assertSame(view, manager.views.get(view.getKey()));
        assertEquals(120, view.getLayoutParams().width);
        assertEquals(List.of("start", "finish"), events);
    }

    @Test
    public void managesBuiltViews() {
        AdView view = create();
        FrameLayout host = new FrameLayout(activity);
        host.addView(view);

        manager.pauseView(view);
        assertTrue(view.engine.getEngine().sdk.stopped);
        manager.showView(view);
        assertFalse(view.engine.getEngine().sdk.stopped);

        manager.setAdSize(view, 100, 50);
        manager.applyLayout(view, Gravity.CENTER);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(100, lp.width);
        assertEquals(Gravity.CENTER, lp.gravity);

        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 50);
        manager.setAdEnabled(view, false);
        long now = SystemClock.uptimeMillis();
        assertFalse(view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        manager.setAdEnabled(view, true);
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        assertNull(manager.findChildView(view, "missing"));
        assertNull(manager.findChildView(new View(activity), "logo"));

        manager.destroy();
        assertTrue(manager.views.isEmpty());
        assertTrue(view.engine.getEngine().sdk.released);
        assertNull(view.getParent());
        assertNull(create());
    }

    @Test
    public void removeViewReleasesAndForgets() {
        AdView view = create();
        manager.removeView(view);
        assertFalse(manager.views.containsKey(view.getKey()));
        assertTrue(view.engine.getEngine().sdk.released);
    }

    @Test
    public void unreadableSceneGivesEmptyAdView() throws Exception {
        AdView view = (AdView) manager.createView(activity, tmp.newFolder("empty").getPath(), 10, 10, false, params, null, 0, null, 0);
        assertEquals(0, view.getChildCount());
        assertEquals(List.of("start"), events);
    }
}

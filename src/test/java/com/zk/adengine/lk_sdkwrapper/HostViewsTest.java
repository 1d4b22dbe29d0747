package com.zk.adengine.lk_sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zk.adengine.SceneBundle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HostViewsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity activity;
    private FrameLayout parent;
    private File bundle;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        bundle = tmp.newFolder("ad");
        new SceneBundle(new File(bundle, "close")).scene("<Scene>"
                + "<Button name=\"close\" x=\"0\" y=\"0\" w=\"100\" h=\"100\">"
                + "<Trigger action=\"click\"><ExternCommand command=\"anim_end\"/></Trigger>"
                + "</Button></Scene>");
        new SceneBundle(new File(bundle, "floating")).png("f.png", 30, 30).scene("<Scene>"
                + "<VarArray type=\"number\">"
                + "<Var name=\"ad_width\" index=\"0\"/><Var name=\"ad_height\" index=\"1\"/>"
                + "<Var name=\"ad_x\" index=\"2\"/><Var name=\"ad_y\" index=\"3\"/>"
                + "<Item value=\"120\"/><Item value=\"60\"/><Item value=\"15\"/><Item value=\"25\"/>"
                + "</VarArray>"
                + "<Image name=\"f\" src=\"f.png\"/></Scene>");
    }

    private void tap(View root) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void closeOverlayRunsPendingCallbackOnAnimEnd() {
        AdContainerView container = new AdContainerView(activity, parent, bundle.getPath());
        assertSame(parent, container.getParent());
        assertNotNull(container.contentView);
        AtomicInteger runs = new AtomicInteger();
        container.setPendingCallback(runs::incrementAndGet);

        tap(container.engine.getEngine().rootView);
        assertEquals(1, runs.get());
        // The callback runs once only.
        tap(container.engine.getEngine().rootView);
        assertEquals(1, runs.get());
    }

    @Test
    public void floatingAdTakesSizeAndPlaceFromScene() {
        FloatingAdView floating = new FloatingAdView(activity, parent, bundle.getPath() + "/");
        assertEquals(View.GONE, floating.getVisibility());
        assertNull(floating.getParent());

        ShadowLooper.idleMainLooper();
        assertSame(parent, floating.getParent());
        ViewGroup.LayoutParams lp = floating.getLayoutParams();
        assertEquals(120, lp.width);
        assertEquals(60, lp.height);
        assertEquals(15f, floating.getTranslationX(), 0f);
        assertEquals(25f, floating.getTranslationY(), 0f);

        floating.show();
        assertEquals(View.VISIBLE, floating.getVisibility());
        assertTrue(floating.adLoader.running);
    }

    @Test
    public void revealTransitionReplacesAdWithFloatingAd() {
        AdViewManager manager = new AdViewManager();
        manager.setContext(activity);
        AdView ad = (AdView) manager.createView(activity, new File(bundle, "floating").getPath(), 100, 100, true,
                new HashMap<>(), null, 0, null, 0);
        parent.addView(ad);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        AdTransitionHelper.TransitionParams params = new AdTransitionHelper.TransitionParams();
        params.type = AdTransitionHelper.TYPE_NORMAL;
        params.folder = bundle.getPath();
        params.animation = "0,0,100,0,200";

        AdTransitionHelper.getInstance().startTransition(ad, activity, activity, params);
        assertSame(decor, ad.getParent());

        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // After the reveal the ad is destroyed and the floating ad from <folder>/floating shows.
        assertNull(ad.getParent());
        assertTrue(ad.engine.getEngine().sdk.released);
        FloatingAdView floating = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof FloatingAdView) floating = (FloatingAdView) decor.getChildAt(i);
        }
        assertNotNull(floating);
        assertEquals(View.VISIBLE, floating.getVisibility());
    }
}

package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.util.SdkConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleManagerTest {
    public static class GameActivity extends Activity {
    }

    public static class AdActivity extends Activity {
    }

    /**
     * Registers the manager with this test's Application. A process has one Application, so the manager
     * attaches once; tests make a new one each, so the attachment (and the stack the last test left) is
     * reset first.
     */
    public static ActivityLifecycleManager registerWith(Application app) throws Exception {
        ActivityLifecycleManager manager = ActivityLifecycleManager.getInstance();
        Field tracker = ActivityLifecycleManager.class.getDeclaredField("visibilityTracker");
        tracker.setAccessible(true);
        Field attached = ActivityVisibilityTracker.class.getDeclaredField("initialized");
        attached.setAccessible(true);
        ((AtomicBoolean) attached.get(tracker.get(manager))).set(false);
        manager.getActivityStack().clear();
        manager.register(app);
        return manager;
    }

    @After
    public void dropConfig() {
        AdConfigManager.getInstance().setConfig(new SdkConfig()); // as the session starts
    }

    @Test
    public void theStackAndTopActivityFollowTheActivities() throws Exception {
        ActivityLifecycleManager manager = registerWith(RuntimeEnvironment.getApplication());

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class).setup();
        assertEquals(List.of("GameActivity", "AdActivity"), manager.getActivityStack());
        assertEquals("AdActivity", manager.getTopActivityName());
        assertFalse(manager.isPaused());

        // Pausing an activity that is not on top leaves the app running; the top one pauses it.
        game.pause();
        assertFalse(manager.isPaused());
        ad.pause();
        assertTrue(manager.isPaused());

        ad.stop().destroy();
        assertEquals("GameActivity", manager.getTopActivityName());
    }

    @Test
    public void anActivityDestroyedOnceTheSdkConfigIsSetLeavesTheStack() throws Exception {
        ActivityLifecycleManager manager = registerWith(RuntimeEnvironment.getApplication());
        AdConfigManager.getInstance().setConfig(new SdkConfig());

        Robolectric.buildActivity(GameActivity.class).setup();
        Robolectric.buildActivity(AdActivity.class).setup().pause().stop().destroy();

        assertEquals(List.of("GameActivity"), manager.getActivityStack());
    }

    @Test
    public void anActivityKeepsItsEntryWhenAnotherInstanceOfItsClassIsDestroyed() throws Exception {
        ActivityLifecycleManager manager = registerWith(RuntimeEnvironment.getApplication());

        Robolectric.buildActivity(GameActivity.class).setup();
        Robolectric.buildActivity(AdActivity.class).setup();
        Robolectric.buildActivity(GameActivity.class).setup().pause().stop().destroy();

        assertEquals(List.of("GameActivity", "AdActivity"), manager.getActivityStack());
        assertEquals("AdActivity", manager.getTopActivityName());
    }
}

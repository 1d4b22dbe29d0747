package app.cache.sdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Test
    public void followsTheResumedAndTheTopActivity() {
        Application application = RuntimeEnvironment.getApplication();
        SdkManager manager = SdkManager.getInstance();
        manager.init(application);
        assertSame(application, manager.getContext());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), manager.getCurrentActivity());

        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        // none resumed: the game is between activities, the newest one is on top
        assertNull(manager.getCurrentActivity());
        assertSame(second.get(), manager.getTopActivity());

        second.destroy();
        assertSame(first.get(), manager.getTopActivity());
        first.stop().destroy();
        assertNull(manager.getTopActivity());
    }
}

package ad.net.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    @Test
    public void findActivityUnwrapsContextWrappersDownToTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertSame(activity, ActivityUtils.findActivity(new ContextWrapper(new ContextWrapper(activity))));
    }

    @Test
    public void findActivityGivesNullWhenNoActivityIsWrapped() {
        assertNull(ActivityUtils.findActivity(new ContextWrapper(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void onlyAnActivityNeitherFinishingNorDestroyedIsAlive() {
        Activity finishing = Robolectric.buildActivity(Activity.class).create().get();
        ActivityController<Activity> destroyed = Robolectric.buildActivity(Activity.class).create();
        Activity live = Robolectric.buildActivity(Activity.class).create().get();

        finishing.finish();
        destroyed.destroy();

        assertTrue(ActivityUtils.isActivityAlive(live));
        assertFalse(ActivityUtils.isActivityAlive(finishing));
        assertFalse(ActivityUtils.isActivityAlive(destroyed.get()));
        assertFalse(ActivityUtils.isActivityAlive(null));
    }
}

package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ActivityMonitorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityMonitor monitor = new ActivityMonitor();
    private final LifecycleCallbacks callbacks = new LifecycleCallbacks();

    private static class FixedTask implements ActivityMonitor.Task {
        final boolean expired;
        final boolean done;

        FixedTask(boolean expired, boolean done) {
            this.expired = expired;
            this.done = done;
        }

        @Override
        public boolean isExpired() {
            return expired;
        }

        @Override
        public boolean isDone() {
            return done;
        }
    }

    @Before
    public void register() {
        callbacks.monitor = monitor;
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    @After
    public void unregister() {
        app.unregisterActivityLifecycleCallbacks(callbacks);
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void foregroundDropsDoneTasksAndBackgroundDropsExpiredOnes() {
        FixedTask done = new FixedTask(false, true);
        FixedTask expired = new FixedTask(true, false);
        FixedTask kept = new FixedTask(false, false);
        monitor.addTask(done);
        monitor.addTask(expired);
        monitor.addTask(kept);
        monitor.addTask(kept);
        idleMain();
        assertEquals(Arrays.asList(done, expired, kept), monitor.tasks);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start().resume();
        idleMain();
        assertEquals(Arrays.asList(expired, kept), monitor.tasks);
        assertTrue(monitor.isEnabled());
        assertSame(controller.get(), monitor.currentActivity);
        assertEquals(controller.get().hashCode(), monitor.currentActivityId);
        assertEquals(0, monitor.launchType); // launched without source bounds

        controller.pause().stop();
        idleMain();
        assertEquals(Collections.singletonList(kept), monitor.tasks);
        assertFalse(monitor.isEnabled());
        assertNull(monitor.currentActivity);
        assertEquals(0, monitor.currentActivityId);

        monitor.removeTask(kept);
        idleMain();
        assertTrue(monitor.tasks.isEmpty());
    }

    @Test
    public void aTaskMayRemoveItselfWhileTheListIsChecked() {
        ActivityMonitor.Task selfRemoving = new ActivityMonitor.Task() {
            @Override
            public boolean isExpired() {
                return false;
            }

            @Override
            public boolean isDone() {
                monitor.removeTask(this);
                return false;
            }
        };
        FixedTask other = new FixedTask(false, false);
        monitor.addTask(other);
        monitor.addTask(selfRemoving);
        idleMain();

        Robolectric.buildActivity(Activity.class).create().start();
        idleMain();
        assertEquals(Collections.singletonList(other), monitor.tasks);
    }

    @Test
    public void unknownStateAsksWhetherTheProcessIsInFront() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(info));
        monitor.context = app;
        assertTrue(monitor.isEnabled());

        ActivityMonitor other = new ActivityMonitor();
        other.context = app;
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(Collections.singletonList(info));
        assertFalse(other.isEnabled());
        assertEquals(ActivityMonitor.State.DISABLED, other.state);
    }
}

/*
 * Feeds activity lifecycle events into an ActivityMonitor, which must be assigned to monitor
 * before any callback runs because every callback dereferences it. Start, resume and pause record
 * the activity's hashCode as the current id. A start or resume that finds the id at 0 triggers the
 * done-task sweep, while a stop of the tracked activity resets the id to 0 and triggers the
 * expired-task sweep. The first resumed activity with an intent also fixes the launch type.
 */
package ad.net.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ad.codec.string.runtime.impl.ByteDecoder;
import ad.codec.string.runtime.impl.StringDecoder;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public ActivityMonitor monitor;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityMonitor.logLifecycleEvent(monitor,
				ByteDecoder.decode(new byte[] {
				}, 151),
			activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityMonitor.logLifecycleEvent(monitor,
				StringDecoder.decode(new byte[] {
				}, 35),
			activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityMonitor.logLifecycleEvent(monitor,
				ByteDecoder.decode(new byte[] {
				}, 117),
			activity);
        int preActivityId = ActivityMonitor.getCurrentActivityId(monitor);//若当前为首个 Activity ，上一个Activity 不存在，为 0

        // A null activity keeps the previous id, so no sweep follows unless that id was already 0.
        ActivityMonitor.setCurrentActivityId(monitor, activity != null ? activity.hashCode() : preActivityId);
        if (preActivityId == 0) {
            ActivityMonitor.callRemoveDoneTasks(monitor);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityMonitor.logLifecycleEvent(monitor,
				ByteDecoder.decode(new byte[] {
				}, 70),
			activity);
        // Clears the current activity only if the stopped one is still current. When A opens B,
        // B's resume replaces A before A stops, so A's stop leaves B in place.
        if (ActivityMonitor.getCurrentActivity(monitor) == activity) {
            ActivityMonitor.setCurrentActivity(monitor, null);
        }
        // Worked case: when A opens B, B's start sets the id to B's hash before A stops, so A's
        // stop matches nothing. Pressing home then stops B, whose hash still matches, so the id
        // drops to 0 and expired tasks are swept.
        if (activity != null && activity.hashCode() == ActivityMonitor.getCurrentActivityId(monitor)) {
            ActivityMonitor.setCurrentActivityId(monitor, 0);
            ActivityMonitor.callRemoveExpiredTasks(monitor);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityMonitor.logLifecycleEvent(monitor,
				ByteDecoder.decode(new byte[] {
				}, 204),
			activity);
        ActivityMonitor.setCurrentActivity(monitor, activity);//无论首个Activity, 还是栈间切换， 当前Activity 都是最新的

        int preActivityId = ActivityMonitor.getCurrentActivityId(monitor);//若当前为首个 Activity ，上一个Activity 不存在，为 0

        if (activity != null) {
            ActivityMonitor.setCurrentActivityId(monitor, activity.hashCode());
        }
        if (preActivityId == 0) {
            ActivityMonitor.callRemoveDoneTasks(monitor);
        }
        // The launch type is written only once, because after the first write it is no longer
        // negative. It becomes 0 when the intent has no source bounds and 1 otherwise.
        if (ActivityMonitor.getLaunchType(monitor) < 0 && ActivityMonitor.getCurrentActivity(monitor) != null
                && ActivityMonitor.getCurrentActivity(monitor).getIntent() != null) {
            ActivityMonitor.setLaunchType(monitor, ActivityMonitor.getCurrentActivity(monitor).getIntent().getSourceBounds() == null ? 0 : 1);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityMonitor.logLifecycleEvent(monitor,
				ByteDecoder.decode(new byte[] {
				}, 242),
			activity);
        // Fills the id only when nothing is tracked, such as after a stop reset it to 0. Unlike
        // start and resume, it never triggers a sweep.
        if (ActivityMonitor.getCurrentActivityId(monitor) == 0 && activity != null) {
            ActivityMonitor.setCurrentActivityId(monitor, activity.hashCode());
        }
    }


}

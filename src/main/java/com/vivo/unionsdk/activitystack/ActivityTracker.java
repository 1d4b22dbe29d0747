/*
 * Keeps a map of live activities, keyed by each activity's hash code and updated from
 * application-wide lifecycle callbacks. register attaches the callback object to the application
 * and unregister detaches that same object. Between those calls, every lifecycle event except
 * saving instance state goes through updateActivityState, which adds, updates or removes one
 * entry. Subclasses override updateActivityState to react to the same events.
 */
package com.vivo.unionsdk.activitystack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import obfuscation.strings.runtime.codec.impl.ByteDecoder;
import obfuscation.strings.runtime.codec.impl.StringDecoder;

public class ActivityTracker {
    /**
     * Keys are Activity.hashCode() values. The map is public and getActivities returns it
     * directly, so every caller shares this live map.
     */
    public SparseArray<ActivityInfo> activities = new SparseArray<>();
    // Lifecycle states: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityTracker.this.updateActivityState(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ActivityTracker.this.updateActivityState(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityTracker.this.updateActivityState(activity, 3);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ActivityTracker.this.updateActivityState(activity, 4);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ActivityTracker.this.updateActivityState(activity, 5);
        }

        // Saving instance state leaves the recorded state unchanged.
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityTracker.this.updateActivityState(activity, 6);
        }
    };

    /**
     * The context is cast to Application through getApplicationContext. unregister removes the
     * same callbacks object, so it must be called on the same tracker instance.
     */
    public void register(Context application) {
        ((Application) application.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Context application) {
        ((Application) application.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

    }

    /**
     * For example, a created activity gets an entry with state 1, resuming it sets mState to 3,
     * and destroying it drops the entry.
     */
    public void updateActivityState(Activity activity, int state) {
        int key = activity.hashCode();
        String message = StringDecoder.decode(new byte[]{}, 125) + key + StringDecoder.decode(new byte[]{}, 33)
                + state;
        LOG.d(ByteDecoder.decode(new byte[]{}, 67), message);
        // Destroy is the only event that removes an entry, so a stopped activity is still tracked.
        if (state == 6) {
            activities.remove(key);
        } else {
            if (activities.get(key) != null) {
                activities.get(key).mState = state;
            } else {
                // The first event seen for an activity creates its ActivityInfo, even if that
                // event is not the create event.
                activities.put(key, new ActivityInfo(activity, state));
            }
        }
    }

    public SparseArray<ActivityInfo> getActivities() {
        return activities;
    }
}

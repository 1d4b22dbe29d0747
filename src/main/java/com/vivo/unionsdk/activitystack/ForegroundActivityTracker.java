/*
 * Extends the activity map so it can pick a foreground activity and push app-level states to
 * ActivityStateManager. Each lifecycle event first passes through the overridden
 * updateActivityState. When an activity resumes, that method records it as the main or secondary
 * key, and it flags a stop or pause of the main activity. It then lets the base class update the
 * map and pushes states unless the manager reports state 1. restoreActivities seeds the map from
 * an earlier map and subscribes to the manager. onStateChanged waits for state 2, then
 * unsubscribes and pushes the states again from what is tracked.
 */
package com.vivo.unionsdk.activitystack;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.account.state.ActivityStateListener;
import com.vivo.unionsdk.account.state.ActivityStateManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import obfuscation.strings.runtime.codec.impl.ByteDecoder;
import obfuscation.strings.runtime.codec.impl.StringDecoder;

public class ForegroundActivityTracker extends ActivityTracker implements ActivityStateListener {
    /**
     * Hash key of the last resumed activity that ActivityFilter counts as main, or of a restored
     * entry in state 3. It starts at 0.
     */
    private int mainActivityKey;
    private int secondaryActivityKey;


    /**
     * Existing entries are kept and only missing keys are copied. If several restored entries are
     * in state 3, the last one in iteration order becomes the main key.
     */
    public void restoreActivities(final SparseArray<ActivityInfo> runningActivities) {
        for (int i = 0; i < runningActivities.size(); i++) {
            int key = runningActivities.keyAt(i);
            String message = StringDecoder.decode(new byte[]{}, 108) + key;
            LOG.d(ByteDecoder.decode(new byte[]{}, 72), message);
            if (activities.get(key) == null) {
                activities.put(key, runningActivities.valueAt(i));
                if (runningActivities.valueAt(i).mState == 3)
                    mainActivityKey = key;
            }
        }
        // The listener is added only after seeding, so onStateChanged sees the restored entries.
        ActivityStateManager.getInstance().addListener(this);
    }

    public Activity getForegroundActivity() {
        // The keys are never cleared, but the base class removes destroyed entries. A destroyed
        // main activity therefore yields null here, and the lookup falls back to the secondary
        // key, or returns null if neither is present.
        ActivityInfo info = activities.get(mainActivityKey);
        String str = StringDecoder.decode(new byte[]{}, 7) + mainActivityKey + ByteDecoder.decode(new byte[]{}, 54) + info;
        LOG.d(StringDecoder.decode(new byte[]{}, 20), str);
        if (info != null) {
            return info.mActivity;
        } else {
            info = activities.get(secondaryActivityKey);
            return info != null ? info.mActivity : null;
        }
    }


    @Override
    public void updateActivityState(Activity activity, int state) {
        boolean isActivityStop = false;
        boolean isActivityPaused = false;
        boolean isActivityResumed = false;
        int key = activity.hashCode();
        // This is measured before the base class adds the entry, so it is true only for an event
        // that arrives while nothing is tracked.
        boolean isIdle = activities.size() == 0;
        if (state == 3) {
            if (ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
                LOG.d(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 186));
                mainActivityKey = key;
            } else {
                LOG.d(StringDecoder.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 243));
                secondaryActivityKey = key;
            }
            isActivityResumed = true;
        } else if (mainActivityKey == key
                && state == 5) {
            LOG.d(StringDecoder.decode(new byte[]{}, 91),
                    StringDecoder.decode(new byte[]{}, 63));
            // Stop and pause are flagged only for the main key, and one event carries one state,
            // so at most one flag is set.
            isActivityStop = true;
        } else if (mainActivityKey == key
                && state == 4) {
            LOG.d(StringDecoder.decode(new byte[]{}, 220),
                    ByteDecoder.decode(new byte[]{}, 84));
            isActivityPaused = true;
        }

        String str = ByteDecoder.decode(new byte[]{}, 123)
                + key + StringDecoder.decode(new byte[]{}, 106)
                + state;
        LOG.i(ByteDecoder.decode(new byte[]{}, 223), str);

        // The base update runs after the keys are chosen. The size check below therefore sees the
        // entry already added or removed.
        super.updateActivityState(activity, state);
        // While the manager is in state 1, no state is pushed, but the map and keys are still
        // updated.
        if (ActivityStateManager.getInstance().getState() == 1) {
            return;
        }
        // The pushes run in a fixed order: 3 for the first event, then 7 for a main stop, then 5
        // for a main pause or 4 for a main resume, then 6 once the map is empty. Destroying the
        // last activity, for example, pushes 6.
        if (isIdle)
            ActivityStateManager.getInstance().setState(3);
        if (isActivityStop)
            ActivityStateManager.getInstance().setState(7);
        if (isActivityPaused)
            ActivityStateManager.getInstance().setState(5);
        else if (isActivityResumed
                && ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
            ActivityStateManager.getInstance().setState(4);
        }
        if (activities.size() == 0) {
            ActivityStateManager.getInstance().setState(6);
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 2) {
            ActivityStateManager.getInstance().removeListener(this);
            if (activities.size() > 0) {
                ActivityStateManager.getInstance().setState(3);
            }
            if (activities.get(mainActivityKey) != null)
                ActivityStateManager.getInstance().setState(4);
        }
    }
}

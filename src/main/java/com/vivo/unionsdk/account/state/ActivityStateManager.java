/*
 * Singleton that holds an integer state, broadcasts changes to listeners and owns a
 * foreground-activity tracker. A newly added listener gets, on the UI thread, a replay of the
 * states leading up to the current one. setState notifies synchronously on the caller's thread.
 * init must register the tracker before getTopActivity can report anything.
 */
package com.vivo.unionsdk.account.state;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activitystack.ForegroundActivityTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stringcrypt.runtime.text.codec.decoder.ByteDecoder;
import stringcrypt.runtime.text.codec.decoder.StringDecoder;

public class ActivityStateManager {

    private List<ActivityStateListener> listeners;
    private ForegroundActivityTracker activityHelper;

    public static class InstanceHolder {
        private static final ActivityStateManager instance = new ActivityStateManager();

        public static ActivityStateManager getInstance() {
            return instance;
        }
    }
    public static ActivityStateManager getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Starts at 1; the replay treats 1, 2, 3, 4 as an ordered path, with 6 grouped with 2 and 5
     * with 3.
     */
    private int state = 1;
    public int getState() {
        return state;
    }

    private ActivityStateManager() {
        listeners = new ArrayList<ActivityStateListener>();
        activityHelper = new ForegroundActivityTracker();
    }

    /**
     * A duplicate add is not stored twice but still triggers a fresh replay.
     */
    public void addListener(final ActivityStateListener listener) {
         if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        notifyListenerOnUiThread(listener);
    }

    public void removeListener(final ActivityStateListener listener) {
        listeners.remove(listener);
    }

    // Replays the states up to the current one to the given listener
    private void notifyListenerOnUiThread(final ActivityStateListener listener){
        // Captured now but replayed later, so a setState in between reaches the listener directly
        // before this older replay arrives.
        final int localState = state;

        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Every replay starts with 1. For example, 5 yields 1, 2, 3 and 4 yields 1, 2, 3,
                // 4; 5 and 6 themselves are never replayed, and unknown values yield only 1.
                listener.onStateChanged(1);
                if (localState == 2
                        || localState == 6) {
                    listener.onStateChanged(2);
                }
                if (localState == 3
                        || localState == 5) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                }
                if (localState == 4) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                    listener.onStateChanged(4);
                }

            }
        });
    }
    /**
     * Registers the tracker with the context first, then restores the previously recorded
     * activities.
     */
    public void init(Context context, SparseArray<ActivityInfo> activities){
        activityHelper.register(context);
        activityHelper.restoreActivities(activities);
    }

    public Activity getTopActivity() {
        return activityHelper.getForegroundActivity();
    }

    public void setState(int state) {
        // Setting the same value only logs and notifies no one.
        if (this.state == state) {
            LOG.d(ByteDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 105) + state);
            return;
        }
        this.state = state;
        LOG.d(ByteDecoder.decode(new byte[]{}, 131), ByteDecoder.decode(new byte[]{}, 106) + state);
        // Iterating a copy lets a listener add or remove listeners inside its callback without a
        // ConcurrentModificationException.
        List<ActivityStateListener> copy = new ArrayList<ActivityStateListener>(listeners);
        Iterator<ActivityStateListener> iterator = copy.iterator();
        while (iterator.hasNext()) {
            ActivityStateListener listener = iterator.next();
            listener.onStateChanged(state);
        }
    }
}

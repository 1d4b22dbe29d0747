/*
 * Tracks the app's activities for the ad SDK by receiving Android activity lifecycle callbacks and
 * passing them on. register hands the callbacks to ActivityVisibilityTracker, which installs them
 * and may first replay activities that already exist. Each event updates state kept here (a stack
 * of activity names, a started counter and a paused flag) and then notifies the registered
 * listeners, the optional StateCallback and AdSessionManager. Last, it notifies the
 * AdActivityCallback, but only when ActivityWhitelist allows the activity and GalbeTecHelper
 * reports ad callbacks enabled. The fields are unsynchronized; Android delivers lifecycle
 * callbacks on the main thread.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.manager.AdSessionManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.ActivityWhitelist;
import com.vivo.mobilead.smallcard.AdActivityCallback;
import com.vivo.mobilead.util.NetworkStateManager;
import com.vivo.mobilead.util.SdkConfig;
import com.vivo.mobilead.util.VADLog;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stringprotect.runtime.codec.core.decoder.ByteDecoder;
import stringprotect.runtime.codec.core.decoder.StringDecoder;

public class ActivityLifecycleManager {
    private static final String TAG = ByteDecoder.decode(new byte[]{}, 199);

    private Activity currentActivity;

    /**
     * Names of created activities, not Activity references, in creation order; the last entry is
     * treated as the top. Two instances of one class can share a name and are then told apart only
     * by their position.
     */
    private final LinkedList<String> activityStack = new LinkedList<>();
    private boolean paused = false;
    /**
     * Counts activities between onActivityStarted and onActivityStopped; falling to zero on a stop
     * is taken as the app going to background.
     */
    private int startedCount = 0;
    /**
     * Set when the app goes to background and cleared by the next start; clearing it only logs.
     */
    private boolean needsResumeNotify = false;
    private StateCallback stateCallback;
    private AdActivityCallback adCallback;
    /**
     * Copy-on-write, so a listener may add or remove listeners during dispatch; a running loop
     * keeps seeing the list as it was when the loop began.
     */
    private final List<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 77));
                    // Pushed before anyone is notified, so listeners and isTopActivity already see
                    // the new activity as the top.
                    pushActivity(activity);
                    for (ActivityLifecycleListener listener : listeners) {
                        listener.onActivityCreated(activity, savedInstanceState);
                    }
                    // The ad callback needs all three conditions; a missing callback, an activity
                    // the whitelist rejects, or the feature switched off each drop the event
                    // silently.
                    if (adCallback != null && ActivityWhitelist.getInstance().isAllowed(activity)
                            && GalbeTecHelper.from().isAdCallbackEnabled()) {
                        adCallback.onActivityCreated(activity);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    startedCount++;
                    if (needsResumeNotify) {
                        VADLog.d(TAG, ByteDecoder.decode(new byte[]{}, 62));

                        needsResumeNotify = false;
                    }
                    for (ActivityLifecycleListener listener : listeners) {
                        listener.onActivityStarted(activity);
                    }
                    if (adCallback != null && ActivityWhitelist.getInstance().isAllowed(activity)
                            && GalbeTecHelper.from().isAdCallbackEnabled()) {
                        adCallback.onActivityStarted(activity);
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    VADLog.d(TAG, ByteDecoder.decode(new byte[]{}, 53));
                    paused = false;
                    if (stateCallback != null) {
                        stateCallback.onResumed();
                    }
                    AdSessionManager.getInstance().onResume();
                    // paused was cleared just above, so this always reports foreground as true.
                    AdSessionManager.getInstance().setForeground(!isPaused());
                    // Set on every resume and never cleared here, so after the last activity is
                    // destroyed it still refers to that activity.
                    currentActivity = activity;
                    for (ActivityLifecycleListener listener : listeners) {
                        listener.onActivityResumed(activity);
                    }
                    if (adCallback != null && ActivityWhitelist.getInstance().isAllowed(activity)
                            && GalbeTecHelper.from().isAdCallbackEnabled()) {
                        adCallback.onActivityResumed(activity);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    VADLog.d(TAG,
                            StringDecoder.decode(new byte[]{}, 72));
                    startedCount--;
                    for (ActivityLifecycleListener listener : listeners) {
                        listener.onActivityStopped(activity);
                        // The zero check runs inside the loop, so each listener gets onBackground
                        // right after its own onActivityStopped. With no listeners,
                        // needsResumeNotify is not set.
                        if (startedCount == 0) {
                            VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 140));
                            needsResumeNotify = true;
                            listener.onBackground();
                        }
                    }
                    if (adCallback != null && ActivityWhitelist.getInstance().isAllowed(activity)
                            && GalbeTecHelper.from().isAdCallbackEnabled()) {
                        adCallback.onActivityStopped(activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    VADLog.d(TAG, ByteDecoder.decode(new byte[]{}, 173));
                    // Only a pause of the top activity counts. With stack [A, B], a pause of A
                    // leaves paused false and skips the session and ad callbacks, while the
                    // listeners below still hear every pause.
                    if (isTopActivity(activity)) {
                        paused = true;
                        if (stateCallback != null) {
                            stateCallback.onPaused();
                        }
                        AdSessionManager.getInstance().onPause();
                        // paused was just set, so this reports foreground as false.
                        AdSessionManager.getInstance().setForeground(!isPaused());
                        if (adCallback != null && ActivityWhitelist.getInstance().isAllowed(activity)
                                && GalbeTecHelper.from().isAdCallbackEnabled()) {
                            adCallback.onActivityPaused(activity);
                        }
                    }
                    for (ActivityLifecycleListener listener : listeners) {
                        listener.onActivityPaused(activity);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    VADLog.d(TAG, ByteDecoder.decode(new byte[]{}, 197));
                    // The config is reset on every destroy, not only when the last activity goes.
                    SdkConfig sdkConfig = AdConfigManager.getInstance().getConfig();
                    if (sdkConfig != null) {
                        sdkConfig.reset();
                    }
                    removeActivity(activity);
                    // Network state monitoring is unregistered only after the last tracked name
                    // has been removed.
                    if (activityStack.size() == 0) {
                        VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 51));
                        NetworkStateManager.unregister();
                    }
                    for (ActivityLifecycleListener listener : listeners) {
                        listener.onActivityDestroyed(activity);
                    }
                    if (adCallback != null && ActivityWhitelist.getInstance().isAllowed(activity)
                            && GalbeTecHelper.from().isAdCallbackEnabled()) {
                        adCallback.onActivityDestroyed(activity);
                    }
                }
            };
    private ActivityVisibilityTracker visibilityTracker = new ActivityVisibilityTracker();

    private ActivityLifecycleManager() {
        new Handler(Looper.getMainLooper());
        new LinkedHashMap<>();
    }

    public static ActivityLifecycleManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * A null application is ignored. Because the tracker attaches only once, later calls do
     * nothing, even with another Application.
     */
    public void register(Application application) {
        if (application == null) {
            return;
        }
        visibilityTracker
                .attach(application, lifecycleCallbacks);
    }

    private void pushActivity(Activity activity) {
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(
                activity.getClass().getSimpleName())) {
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (intent != null) {
            activityName = getActivityName(intent, activityName);
        }
        activityStack.add(activityName);
    }

    /**
     * Uses the class name carried in an intent extra, when present, in place of the simple class
     * name, keeping only the part after the last separator. If the separator is absent,
     * lastIndexOf gives -1 and substring(0) keeps the whole extra.
     */
    private static String getActivityName(Intent intent, String activityName) {
        String className = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 186));
        if (!TextUtils.isEmpty(className)) {
            int dotIndex = className.lastIndexOf(ByteDecoder.decode(new byte[]{}, 50));
            activityName = className.substring(dotIndex + 1);
        }
        return activityName;
    }

    private void removeActivity(Activity activity) {
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(
                activity.getClass().getSimpleName())) {
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (intent != null) {
            activityName = getActivityName(intent, activityName);
        }
        // Removes the newest matching entry, so destroying an A in [A, B, A] leaves [A, B]; a name
        // that is not present leaves the stack unchanged.
        activityStack.removeLastOccurrence(activityName);
    }

    public void addListener(ActivityLifecycleListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setStateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    public void setAdCallback(AdActivityCallback adCallback) {
        this.adCallback = adCallback;
    }

    public void removeListener(ActivityLifecycleListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns true when nothing is tracked or the activity has no usable class name, so
     * onActivityPaused then treats the pause as a top-level one. Otherwise it compares the derived
     * name with the last stack entry.
     */
    public boolean isTopActivity(Activity activity) {
        if (activityStack.size() == 0) {
            return true;
        }
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(
                activity.getClass().getSimpleName())) {
            return true;
        }
        String activityName = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (intent != null) {
            activityName = getActivityName(intent, activityName);
        }
        if (TextUtils.isEmpty(
                activityName)) {
            return false;
        }
        return activityName.equals(activityStack.get(activityStack.size() - 1));
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns the live list, so changes made by callers alter what isTopActivity and
     * getTopActivityName see.
     */
    public LinkedList<String> getActivityStack() {
        return activityStack;
    }

    /**
     * Returns an empty string, not null, when no activity is tracked.
     */
    public String getTopActivityName() {
        if (activityStack.isEmpty()) {
            return "";
        }
        return activityStack.getLast();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Only one callback can be set, and setting a new one replaces the old. onResumed fires on any
     * resume, onPaused only when the top activity pauses.
     */
    public interface StateCallback {
        void onResumed();

        void onPaused();
    }

    /**
     * The holder class is initialized on the first get call, so the JVM builds the single instance
     * lazily and only once.
     */
    public static class InstanceHolder {
        private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();

        public static ActivityLifecycleManager get() {
            return INSTANCE;
        }
    }

}

package app.cache.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's application-wide holder: the Application it was started with and the activities
 * the game shows, so the pay channel, the ad agents and the floating menu can reach the
 * current one. The current activity is the resumed one; the top activity is the last created
 * one that is not destroyed yet.
 */
public class SdkManager {

    /** Told the result code of an operation of the game's SDK layer. */
    public interface ResultListener {
        void onResult(int code);
    }

    private static final SdkManager INSTANCE = new SdkManager();

    private Application application;
    private Activity currentActivity;
    private final List<Activity> activities = new ArrayList<>();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /** Takes the game's Application and follows its activities from now on. */
    public synchronized void init(Application application) {
        if (this.application == application || application == null) {
            return;
        }
        this.application = application;
        activities.clear();
        currentActivity = null;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (SdkManager.this) {
                    activities.remove(activity);
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (SdkManager.this) {
                    currentActivity = activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                synchronized (SdkManager.this) {
                    if (currentActivity == activity) {
                        currentActivity = null;
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (SdkManager.this) {
                    activities.remove(activity);
                    if (currentActivity == activity) {
                        currentActivity = null;
                    }
                }
            }
        });
    }

    public synchronized Application getApplication() {
        return application;
    }

    public synchronized Context getContext() {
        return application;
    }

    /** @return the game's package name, or null before init */
    public synchronized String getPackageName() {
        return application == null ? null : application.getPackageName();
    }

    /** @return the resumed activity, or null when none is in front */
    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    /** @return the last created activity that still lives, or null */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}

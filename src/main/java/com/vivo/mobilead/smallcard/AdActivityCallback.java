package com.vivo.mobilead.smallcard;

import android.app.Activity;

/**
 * Lifecycle events of the whitelisted host activities, handed on by ActivityLifecycleManager.
 */
public interface AdActivityCallback {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}

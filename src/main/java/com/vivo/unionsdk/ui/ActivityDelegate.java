package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import java.util.Map;

/**
 * A page of the SDK hosted in a container Activity: the host hands its lifecycle and back key
 * to the delegate, which works on the host activity and the parameters it was started with.
 */
public abstract class ActivityDelegate {
    protected Activity activity;
    protected Map<String, String> params;

    public ActivityDelegate(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    /** Called from the host's onCreate; applies the page's screen orientation to the host. */
    public void onCreate() {
        activity.setRequestedOrientation(getScreenOrientation());
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** @return true when the page consumed the back key */
    public boolean onBackPressed() {
        return false;
    }

    /** Closes the page with its host activity. */
    public void finish() {
        activity.finish();
    }

    /** @return an ActivityInfo.SCREEN_ORIENTATION_* value for the host */
    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }
}

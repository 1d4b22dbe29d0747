package com.vivo.unionsdk.open.shared;

import android.app.Activity;

/**
 * A tracked activity and its last lifecycle state
 * (1 created, 2 started, 3 resumed, 4 paused, 5 stopped).
 */
public class ActivityInfo {
    public Activity mActivity;
    public int mState;

    public ActivityInfo(Activity activity, int state) {
        this.mActivity = activity;
        this.mState = state;
    }
}

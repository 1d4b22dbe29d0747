/*
 * Runnable that fixes a params HashMap and a ResultCallback at construction and has a native run;
 * the map is held by reference, so later changes the caller makes remain visible through params.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import java.util.HashMap;

import app.nativebridge.callback.ResultCallback;

public class ShareWithCallbackTask implements Runnable {

    static {
        vlydsrW.classes2Init0(415);
    }

    public ShareWithCallbackTask(SocialManager manager, HashMap params, ResultCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    public final HashMap params;
    public final ResultCallback callback;

    @Override
    public native void run();
}

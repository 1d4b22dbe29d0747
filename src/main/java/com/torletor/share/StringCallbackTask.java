/*
 * Runnable that fixes a string key, a string value and a ResultCallback in public final fields at
 * construction; run is native, so the work on them has no Java body.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;

public class StringCallbackTask implements Runnable {

    static {
        vlydsrW.classes2Init0(848);
    }

    public StringCallbackTask(SocialManager manager, String key, String value, ResultCallback callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    public final String key;
    public final String value;
    public final ResultCallback callback;

    @Override
    public native void run();
}

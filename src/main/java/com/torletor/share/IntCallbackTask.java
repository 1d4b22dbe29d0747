/*
 * Runnable that fixes an int type and a ResultCallback in public final fields at construction; run
 * is native, so its work has no Java body.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;

public class IntCallbackTask implements Runnable {

    static {
        vlydsrW.classes2Init0(563);
    }

    public IntCallbackTask(SocialManager manager, int type, ResultCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    public final int type;
    public final ResultCallback callback;

    @Override
    public native void run();
}

/*
 * Runnable with an int type and a ResultCallback set once in the constructor and a native run; the
 * static block calls vlydsrW.classes2Init0 once, when the JVM initializes the class.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import app.nativebridge.callback.ResultCallback;

public class IntCallbackTaskTwo implements Runnable {

    static {
        vlydsrW.classes2Init0(125);
    }

    public IntCallbackTaskTwo(SocialManager manager, int type, ResultCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    public final int type;
    public final ResultCallback callback;

    @Override
    public native void run();
}

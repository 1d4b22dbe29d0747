/*
 * Runnable that fixes a params HashMap and a ResultCallback at construction and has a native run;
 * the map is stored by reference, so later changes the caller makes show through params.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import java.util.HashMap;

import app.nativebridge.callback.ResultCallback;

public class MapCallbackTask implements Runnable {

    static {
        vlydsrW.classes2Init0(50);
    }

    public MapCallbackTask(SocialManager manager, HashMap params, ResultCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    public final HashMap params;
    public final ResultCallback callback;

    @Override
    public native void run();
}

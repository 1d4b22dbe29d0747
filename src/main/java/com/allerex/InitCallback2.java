package com.allerex;

import android.support.util.vlydsrW;

import com.reyun.solar.engine.OnInitializationCallback;

/**
 * Initialization callback bound to one adapter. The result arrives only as an int code.
 */
public class InitCallback2 implements OnInitializationCallback {
    public final AnalyticsSdkAdapter adapter;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(228);
    }

    public InitCallback2(AnalyticsSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public native void onInitializationCompleted(int code);
}

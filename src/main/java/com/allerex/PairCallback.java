package com.allerex;

import android.support.util.vlydsrW;

import app.bridge.event.CallBackListener;

/**
 * Receives a key and value pair. The adapter is final and fixed at construction.
 */
public class PairCallback implements CallBackListener {
    public final AnalyticsSdkAdapter adapter;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(82);
    }

    public PairCallback(AnalyticsSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public native void onCallBack(String key, String value);
}

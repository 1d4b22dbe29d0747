package com.allerex;

import android.content.Context;
import android.support.util.vlydsrW;

import app.sdk.plugin.callback.listener.ValueListener;

/**
 * Keeps an adapter and a context, both fixed at construction, for the native handler of a single
 * string value.
 */
public class StringCallback implements ValueListener {
    public final AnalyticsSdkAdapter adapter;
    public final Context context;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(821);
    }

    public StringCallback(AnalyticsSdkAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public native void OOo0o0O(String value);
}

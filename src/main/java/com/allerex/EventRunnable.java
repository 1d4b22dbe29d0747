package com.allerex;

import android.support.util.vlydsrW;

/**
 * Carries an event name and value for the adapter. Every run uses the values given at
 * construction.
 */
public class EventRunnable implements Runnable {
    public final AnalyticsSdkAdapter adapter;
    public final String eventName;
    public final String eventValue;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(59);
    }

    public EventRunnable(AnalyticsSdkAdapter adapter, String eventName, String eventValue) {
        this.adapter = adapter;
        this.eventName = eventName;
        this.eventValue = eventValue;
    }

    @Override
    public native void run();
}

package com.ui.agegate;

import android.support.util.vlydsrW;

/**
 * Runnable holding a strong reference to its activity until it runs or is discarded.
 */
public class DelayedTipRunnable implements Runnable {
    public final AgeGateActivity activity;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(607);
    }

    public DelayedTipRunnable(AgeGateActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}

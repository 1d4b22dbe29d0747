package com.ui.agegate;

import android.support.util.vlydsrW;

/**
 * Reaches the activity only through the PositiveClickListener it holds.
 */
public class PositiveDismissRunnable implements Runnable {
    public final PositiveClickListener listener;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(236);
    }

    public PositiveDismissRunnable(PositiveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}

package com.ui.agegate;

import android.support.util.vlydsrW;
import android.view.View;

/**
 * Click listener bound to one AgeGateActivity. Its handler is native.
 */
public class NegativeClickListener implements View.OnClickListener {
    public final AgeGateActivity activity;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(745);
    }

    public NegativeClickListener(AgeGateActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}

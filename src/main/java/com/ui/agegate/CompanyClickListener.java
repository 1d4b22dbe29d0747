package com.ui.agegate;

import android.support.util.vlydsrW;
import android.view.View;

/**
 * Each instance carries a fixed index, so every entry that needs distinct handling gets its own
 * listener.
 */
public class CompanyClickListener implements View.OnClickListener {
    public final AgeGateActivity activity;
    public final int index;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(504);
    }

    public CompanyClickListener(AgeGateActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public native void onClick(View v);
}

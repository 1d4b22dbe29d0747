package com.vivo.ad.nativeview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Base of the renderers that draw a compliance view (fixed text, download button) for the view
 * they are given.
 */
public class BaseNativeView {
    protected final View hostView;

    public BaseNativeView(View hostView) {
        this.hostView = hostView;
    }

    public void onTouchEvent(MotionEvent ev) {
    }
}

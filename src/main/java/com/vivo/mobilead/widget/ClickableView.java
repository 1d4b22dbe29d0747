package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout base of ad parts that take taps.
 */
public class ClickableView extends FrameLayout {
    public ClickableView(Context context) {
        this(context, null);
    }

    public ClickableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

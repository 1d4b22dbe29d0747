package com.vivo.mobilead.lookup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout container of ad parts whose touches are not recorded for click reports.
 */
public class NonTrackableContainer extends FrameLayout {
    public NonTrackableContainer(Context context) {
        this(context, null);
    }

    public NonTrackableContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NonTrackableContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

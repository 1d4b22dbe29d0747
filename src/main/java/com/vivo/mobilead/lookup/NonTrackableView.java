package com.vivo.mobilead.lookup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain View of an ad whose touches are not recorded for click reports.
 */
public class NonTrackableView extends View {
    public NonTrackableView(Context context) {
        this(context, null);
    }

    public NonTrackableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NonTrackableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

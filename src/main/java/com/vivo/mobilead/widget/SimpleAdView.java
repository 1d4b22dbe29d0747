package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain LinearLayout base of simple ad rows.
 */
public class SimpleAdView extends LinearLayout {
    public SimpleAdView(Context context) {
        this(context, null);
    }

    public SimpleAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

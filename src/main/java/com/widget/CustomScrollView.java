/*
 * ScrollView subclass whose measuring is done natively, while its three constructors mirror
 * ScrollView's and keep the context.
 */
package com.widget;

import android.content.Context;
import android.support.util.vlydsrW;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private Context context;

    static {
        vlydsrW.classes2Init0(498);
    }

    public CustomScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr applies no theme-default ScrollView style, unlike ScrollView's
        // own two-argument constructor.
        super(context, attrs, 0);
        this.context = context;
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Under the View contract, this override must call setMeasuredDimension, or measuring throws
     * an IllegalStateException.
     */
    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}

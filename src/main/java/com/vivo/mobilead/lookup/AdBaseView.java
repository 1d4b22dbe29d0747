package com.vivo.mobilead.lookup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * LinearLayout base of the ad labels (icon and text) that take download clicks. It records the
 * point of the last touch-up in width, height, source, adId (screen x/y, then view x/y, the order
 * AdModel.create takes); the label binds its ad and hands clicks to its download listener.
 */
public abstract class AdBaseView extends LinearLayout {
    protected int width;
    protected int height;
    protected int source;
    protected int adId;

    public AdBaseView(Context context) {
        this(context, null);
    }

    public AdBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void bindAd(AdConfig ad, Context context);

    public abstract void setDownloadListener(AdWidgetClickListener clickListener);

    public abstract void setScaleType(ImageView.ScaleType scaleType);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            width = (int) ev.getRawX();
            height = (int) ev.getRawY();
            source = (int) ev.getX();
            adId = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }
}

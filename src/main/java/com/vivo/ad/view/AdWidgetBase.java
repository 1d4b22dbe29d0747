package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * Base of ad widgets that take clicks (FrameLayout).
 * It records the point of the last touch-up (adType, adId, style, formatType: screen x/y, then view x/y, the
 * order AdModel.create takes)
 * and hands each click, as an AdModel, to its AdWidgetClickListener.
 */
public class AdWidgetBase extends FrameLayout implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int adType;
    protected int adId;
    protected int style;
    protected int formatType;

    public AdWidgetBase(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            adType = (int) ev.getRawX();
            adId = (int) ev.getRawY();
            style = (int) ev.getX();
            formatType = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onWidgetClick(view, AdModel.create(adType, adId, style, formatType, false, ClickScene.scene).withView(view));
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

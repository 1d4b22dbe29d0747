package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * Base of click targets (FrameLayout).
 * It records the point of the last touch-up (formatType, adType, sceneType, style: screen x/y, then view x/y, the
 * order AdModel.create takes)
 * and hands each click, as an AdModel, to its AdWidgetClickListener.
 */
public class AdClickBase extends FrameLayout implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int formatType;
    protected int adType;
    protected int sceneType;
    protected int style;

    public AdClickBase(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            formatType = (int) ev.getRawX();
            adType = (int) ev.getRawY();
            sceneType = (int) ev.getX();
            style = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onWidgetClick(view, AdModel.create(formatType, adType, sceneType, style, false, ClickScene.scene).withView(view));
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

package com.vivo.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * LinearLayout that holds an ad's tag row or small card parts and takes clicks.
 * It records the point of the last touch-up (rawClickX, rawClickY, clickX, clickY: screen x/y, then view x/y, the
 * order AdModel.create takes; adType, adId, style, formatType hold the same point)
 * and hands each click, as an AdModel, to its AdWidgetClickListener.
 */
public class AdTagContainer extends LinearLayout implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int rawClickX;
    protected int rawClickY;
    protected int clickX;
    protected int clickY;
    protected int adType;
    protected int adId;
    protected int style;
    protected int formatType;
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;

    public AdTagContainer(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public AdTagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public AdTagContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawClickX = adType = downX = (int) ev.getRawX();
            rawClickY = adId = downY = (int) ev.getRawY();
            clickX = style = upX = (int) ev.getX();
            clickY = formatType = upY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onWidgetClick(view, AdModel.create(rawClickX, rawClickY, clickX, clickY, false, ClickScene.scene).withView(view));
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * Base of ad text views that take clicks (TextView).
 * It records the point of the last touch-up (rawClickX, rawClickY, clickX, clickY: screen x/y, then view x/y, the
 * order AdModel.create takes)
 * and hands each click, as an AdModel, to its AdWidgetClickListener.
 */
public class AdTextBase extends TextView implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int rawClickX;
    protected int rawClickY;
    protected int clickX;
    protected int clickY;

    public AdTextBase(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawClickX = (int) ev.getRawX();
            rawClickY = (int) ev.getRawY();
            clickX = (int) ev.getX();
            clickY = (int) ev.getY();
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

package com.vivo.mobilead.unified.interstitial.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * RelativeLayout that holds an ad's media (image, video) with optional rounded corners and takes clicks.
 * It records the point of the last touch-up (rawClickX, rawClickY, clickX, clickY: screen x/y, then view x/y, the
 * order AdModel.create takes; adType, adId, style, formatType hold the same point)
 * and hands each click, as an AdModel, to its AdWidgetClickListener.
 */
public class AdMediaContainer extends RelativeLayout implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int rawClickX;
    protected int rawClickY;
    protected int clickX;
    protected int clickY;
    protected int adType;
    protected int adId;
    protected int style;
    protected int formatType;
    private float radius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public AdMediaContainer(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public AdMediaContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public AdMediaContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawClickX = adType = (int) ev.getRawX();
            rawClickY = adId = (int) ev.getRawY();
            clickX = style = (int) ev.getX();
            clickY = formatType = (int) ev.getY();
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

    /** Rounds the container's corners (children are clipped to them). */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}

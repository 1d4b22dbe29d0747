package com.vivo.ad.nativead;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativeview.NativeButtonRenderer;

/**
 * A native ad's action button, drawn and measured by its {@link NativeButtonRenderer}.
 */
public class NativeAdButton extends View {
    private NativeButtonRenderer renderer;

    public NativeAdButton(Context context) {
        super(context);
    }

    public NativeButtonRenderer getRenderer() {
        if (renderer == null) {
            renderer = new NativeButtonRenderer(this, getContext());
        }
        return renderer;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getRenderer().onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(renderer.getWidthMeasureSpec(), renderer.getHeightMeasureSpec());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getRenderer().onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getRenderer().draw(canvas);
        renderer.onDraw(canvas, renderer.getText());
    }

    /** The renderer paints the background (a rounded shape), keeping it apart from the text colour. */
    @Override
    public void setBackgroundColor(int color) {
        getRenderer().setBackgroundColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getRenderer().onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}

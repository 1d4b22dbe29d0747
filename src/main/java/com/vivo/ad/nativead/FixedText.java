package com.vivo.ad.nativead;

import android.content.Context;
import android.graphics.Canvas;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativeview.FixedTextRenderer;

/**
 * A native ad's fixed compliance text line (app status, size, time, description); drawn and
 * measured by its {@link FixedTextRenderer}. {@link #size} and {@link #color}, when set before the
 * renderer is made, are its text size (sp) and colour.
 */
public class FixedText extends View {
    public float size;
    public int color;
    private FixedTextRenderer renderer;

    public FixedText(Context context) {
        super(context);
    }

    public FixedTextRenderer getRenderer() {
        if (renderer == null) {
            renderer = new FixedTextRenderer(this, getContext());
        }
        return renderer;
    }

    public void setText(CharSequence text) {
        getRenderer().setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getRenderer().onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(renderer.getWidthMeasureSpec(), renderer.getHeightMeasureSpec());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getRenderer().draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getRenderer().onTouchEvent(event);
        return renderer.onTouchEventFixedText(event) || super.onTouchEvent(event);
    }

    /** A clickable part of the text (a link); the renderer calls it on a tap inside it. */
    public abstract static class CustomClickableSpan extends ClickableSpan {
        @Override
        public abstract void onClick(View widget);
    }
}

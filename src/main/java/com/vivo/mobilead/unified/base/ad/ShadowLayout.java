/*
 * Wraps its children in a white rectangle with a drop shadow, optionally with rounded corners that
 * also clip the children. Padding is recalculated from the shadow radius and offsets so the shadow
 * fits inside the view's bounds. onDraw sets the inner rectangle inside that padding and paints
 * it, and dispatchDraw reuses the same rectangle to clip the children. The shadow setters update
 * the paint's shadow layer and redraw.
 */
package com.vivo.mobilead.unified.base.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import obfuscation.runtime.text.codec.decoder.StringDecoder;

public class ShadowLayout extends FrameLayout {
    private float shadowRadius = 20;
    private float cornerRadius = 0;
    private Paint shadowPaint;
    private RectF rect;
    private Path clipPath;
    private float shadowDx = 0;
    private float shadowDy = 0;
    private int shadowColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 141));

    public ShadowLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // A FrameLayout skips onDraw by default. Enabling it is needed to paint the card, and
        // onDraw also fills rect before dispatchDraw clips with it.
        setWillNotDraw(false);
        setClipToPadding(false);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // The paint's shadow layer is drawn on a software layer, and the layer type applies to the
        // whole view.
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint);
        rect = new RectF();
        clipPath = new Path();
        updatePadding();
    }

    private void updatePadding() {
        // Each side gets the radius plus 4 pixels, plus the offset on the side the shadow is
        // pushed toward. A radius of 20 with dy 6 gives 24 on the left, top and right and 30 on
        // the bottom.
        float horizontalPadding = shadowRadius + Math.abs(Math.min(0, shadowDx)) + 4;
        float verticalPadding = shadowRadius + Math.abs(Math.min(0, shadowDy)) + 4;
        setPadding(
                (int)horizontalPadding, 
                (int)verticalPadding, 
                (int)(shadowRadius + Math.max(0, shadowDx) + 4), 
                (int)(shadowRadius + Math.max(0, shadowDy) + 4)
        );
    }

    public void setShadowOffset(float dx, float dy) {
        this.shadowDx = dx;
        this.shadowDy = dy;
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        updatePadding();
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // rect was set in onDraw, which View.draw calls before dispatchDraw, so the clip matches
        // the painted card.
        if (cornerRadius > 0) {
            canvas.save();
            clipPath.reset();
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), 
                getHeight() - getPaddingBottom());
        if (cornerRadius > 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        } else {
            canvas.drawRect(rect, shadowPaint);
        }
    }

    public void setCornerRadius(float radius) {
        // Only redraws, because the padding does not depend on the corner radius.
        this.cornerRadius = radius;
        invalidate();
    }

    public void setShadowColor(int color) {
        // The color does not change how far the shadow extends, so the padding is kept.
        this.shadowColor = color;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        invalidate();
    }

    public void setShadowRadius(float radius) {
        this.shadowRadius = radius;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        updatePadding();
        invalidate();
    }
}

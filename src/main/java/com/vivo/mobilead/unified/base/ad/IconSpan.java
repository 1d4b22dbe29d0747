package com.vivo.mobilead.unified.base.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A bitmap shown in place of the text it spans (AdViewUtils: the ad label icon before a title),
 * kept {@code marginLeft} px from the text before it and moved down by {@code marginTop} px.
 */
public class IconSpan extends ImageSpan {
    private final int marginLeft;
    private final int marginTop;

    public IconSpan(Context context, Bitmap bitmap, int marginLeft, int marginTop) {
        super(context, bitmap);
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return super.getSize(paint, text, start, end, fm) + marginLeft;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        canvas.translate(x + marginLeft, top + marginTop);
        drawable.draw(canvas);
        canvas.restore();
    }
}

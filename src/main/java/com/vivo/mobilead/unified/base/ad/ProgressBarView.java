/*
 * Draws a horizontal bar whose filled length is the stored progress times the view width, as one
 * centred line as thick as the view. Progress can be set before layout, and onSizeChanged
 * recomputes the length once the real size is known.
 */
package com.vivo.mobilead.unified.base.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.unified.base.annotation.Nullable;

import obfuscation.runtime.text.codec.decoder.ByteDecoder;

public class ProgressBarView extends View {
    private Paint paint = new Paint();
    private int width;
    private int height;
    private int progressWidth;
    private float progress;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 193)));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for a zero or negative length, for example at progress 0 or before the
        // view has a width.
        if (progressWidth > 0) {
            canvas.drawLine(0, height / 2, progressWidth, height / 2, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The stroke width equals the height, so the line drawn through the middle fills the view
        // from top to bottom.
        paint.setStrokeWidth(height);
        progressWidth = (int)(width * progress);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Progress is used without clamping; a width of 200 and progress 0.25 give 50 pixels.
        progressWidth = (int)(width * progress);
        invalidate();
    }
}

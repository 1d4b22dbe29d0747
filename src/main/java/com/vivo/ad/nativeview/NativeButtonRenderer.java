/*
 * Paints a NativeAdButton's rounded background and centred label, and sizes the button within dp
 * limits. onSizeChanged rebuilds the rounded path that draw() fills with bgPaint, and onDraw draws
 * the label or the override text. onMeasure combines text size, padding, defaults and bounds into
 * pixel sizes for the measure getters. Both colour setters raise alpha to at least 77 and ignore a
 * colour whose CIEDE2000 difference from the other colour (text vs. background) is below 30.
 */
package com.vivo.ad.nativeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativead.NativeAdButton;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.ComplianceButtonInterface;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ColorUtils;

import obfuscation.strings.decode.text.core.ByteDecoder;

public class NativeButtonRenderer extends BaseNativeView implements ComplianceButtonInterface {
    private final NativeAdButton button;
    @NonNull
    private final Paint bgPaint;
    private int heightSpec;
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Sizes from here to minTextSize are in dp and are converted with dip2px each time they are
     * used.
     */
    public float minWidth = 36.67f;
    public float minHeight = 10.0f;
    public float maxHeight = 66.67f;
    public float defaultWidth = 103.33f;
    public float defaultHeight = 33.33f;
    public float cornerRadius = 16.67f;
    public float maxTextSize = 46.67f;
    public float minTextSize = 6.67f;
    private final Path path = new Path();
    private String text = ByteDecoder.decode(new byte[]{}, 221);
    @NonNull
    private final TextPaint textPaint = new TextPaint();
    private String overrideText;
    private int widthSpec;

    public NativeButtonRenderer(NativeAdButton button2, Context context) {
        super(button2);
        this.button = button2;
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded corners.
        this.bgPaint = new Paint(1);
        this.bgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns the font line height (bottom minus top) plus vertical padding. It also refills
     * fontMetrics, which onDraw reads for the baseline.
     */
    private int measureTextHeight() {
        int height = this.button != null ? this.button.getPaddingTop() + this.button.getPaddingBottom() + 0 : 0;
        this.textPaint.getFontMetrics(this.fontMetrics);
        return Math.round(this.fontMetrics.bottom - this.fontMetrics.top) + height;
    }

    private int measureTextWidth() {
        if (this.text == null) {
            this.text = "";
        }
        int width = this.button != null ? this.button.getPaddingLeft() + this.button.getPaddingRight() + 0 : 0;
        return Math.round(this.textPaint.measureText(this.text, 0, this.text.length())) + width;
    }

    public Context getContext() {
        return this.button.getContext();
    }

    /**
     * Used only by onDraw in place of the passed text when non-empty; measuring still uses text.
     */
    public void setOverrideText(String overrideText2) {
        this.overrideText = overrideText2;
    }

    @Override
    public void draw(Canvas canvas) {
        // A draw pass that finds a view background removes it and paints nothing, so later passes
        // show only the rounded path.
        if (this.button != null && this.button.getBackground() != null) {
            this.button.setBackground(null);
        } else if (this.button != null) {
            int scrollX = this.button.getScrollX();
            int scrollY = this.button.getScrollY();
            if (scrollX == 0 && scrollY == 0) {
                canvas.drawPath(this.path, this.bgPaint);
                return;
            }
            // The path is shifted by the scroll offset so it stays fixed to the view's bounds,
            // then shifted back so later drawing on the canvas is unaffected.
            canvas.translate((float) scrollX, (float) scrollY);
            canvas.drawPath(this.path, this.bgPaint);
            canvas.translate((float) (-scrollX), (float) (-scrollY));
        }
    }

    @Override
    public CharSequence ellipsize(CharSequence text2, float maxWidth) {
        // Always returns an empty string, whatever the input.
        return "";
    }

    @Override
    public int getBgColor() {
        return this.bgPaint.getColor();
    }

    @Override
    public int getHeightMeasureSpec() {
        return this.heightSpec;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public int getTextColor() {
        return this.textPaint.getColor();
    }

    @Override
    public float getTextSize() {
        return this.textPaint.getTextSize();
    }

    @Override
    public int getWidthMeasureSpec() {
        return this.widthSpec;
    }

    /**
     * Text is centred horizontally because the paint aligns CENTER at half the width. The baseline
     * is |top| plus half the spare height, e.g. height 100, text height 40 and top -30 give 30 +
     * 30 = 60. fontMetrics.top is read before measureTextHeight in the same expression, so it
     * holds the values from the previous fill.
     */
    @Override
    public void onDraw(Canvas canvas, String text2) {
        float f = 0.0f;
        if (!TextUtils.isEmpty(this.overrideText)) {
            text2 = this.overrideText;
        }
        int height = 0;
        if (this.button != null) {
            f = ((float) this.button.getWidth()) / 2.0f;
            height = this.button.getHeight();
        }
        canvas.drawText(text2, f, Math.abs(this.fontMetrics.top) + (((float) (height - measureTextHeight())) / 2.0f), this.textPaint);
    }

    /**
     * 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST. An exact width can grow
     * past the given size to fit minWidth or the text. Otherwise the larger of text and default
     * width is used, capped by an AT_MOST size; e.g. at density 2 the default is about 207px, so
     * 150px of text under AT_MOST 180 gives 180. The stored values are plain pixels, not
     * MeasureSpecs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth2 = DensityUtils.dip2px(getContext(), this.minWidth);
        int maxHeight2 = DensityUtils.dip2px(getContext(), this.maxHeight);
        int minHeight2 = DensityUtils.dip2px(getContext(), this.minHeight);
        int defaultWidth2 = DensityUtils.dip2px(getContext(), this.defaultWidth);
        int defaultHeight2 = DensityUtils.dip2px(getContext(), this.defaultHeight);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int textWidth = measureTextWidth();
        if (widthMode == 1073741824) {
            this.widthSpec = Math.max(minWidth2, Math.max(textWidth, widthSize));
        } else {
            this.widthSpec = Math.max(textWidth, defaultWidth2);
            if (widthMode == Integer.MIN_VALUE) {
                this.widthSpec = Math.min(widthSize, this.widthSpec);
            }
        }
        int textHeight = measureTextHeight();
        // An exact height is clamped between minHeight and maxHeight after taking the larger of
        // text and given size.
        if (heightMode == 1073741824) {
            this.heightSpec = Math.min(maxHeight2, Math.max(minHeight2, Math.max(textHeight, heightSize)));
        } else {
            this.heightSpec = Math.max(textHeight, defaultHeight2);
            if (heightMode == Integer.MIN_VALUE) {
                this.heightSpec = Math.min(heightSize, this.heightSpec);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The eight radii are x and y pairs for the four corners, all 16.67dp.
        float f = (float) DensityUtils.dip2px(getContext(), this.cornerRadius);
        this.path.reset();
        this.path.addRoundRect(0.0f, 0.0f, (float) w, (float) h, new float[]{f, f, f, f, f, f, f, f}, Path.Direction.CW);
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEventFixedText(MotionEvent ev) {
        return false;
    }

    @Override
    public void setBackgroundColor(int color) {
        if (Color.alpha(color) < 77) {
            color = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));
        }
        // Rejected colours are dropped silently and the old background stays. This setter does not
        // invalidate the view.
        if (ColorUtils.colorDifferenceCIEDE2000(color, getTextColor()) < 30.0d) {
            return;
        }
        this.bgPaint.setColor(color);
    }

    @Override
    public void setTextColorRaw(int color) {
        if (Color.alpha(color) < 77) {
            color = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));
        }
        // A colour too close to the current background is ignored, so set the background first
        // when changing both.
        if (ColorUtils.colorDifferenceCIEDE2000(color, getBgColor()) < 30.0d) {
            return;
        }
        this.textPaint.setColor(color);
        if (this.button != null) {
            this.button.invalidate();
        }
    }

    /**
     * Does nothing; only setTextSizeRaw changes the button's text size.
     */
    @Override
    public void setTextSize(float size) {
    }

    @Override
    public void setTextSizeRaw(float sizePx) {
        // Clamped to 6.67–46.67dp in pixels. There is no unchanged check, so every call requests a
        // new layout.
        int minTextSize2 = DensityUtils.dip2px(getContext(), this.minTextSize);
        int maxTextSize2 = DensityUtils.dip2px(getContext(), this.maxTextSize);
        this.textPaint.setTextSize(Math.min(maxTextSize2, Math.max(minTextSize2, sizePx)));
        if (this.button != null) {
            this.button.requestLayout();
            this.button.invalidate();
        }
    }
}

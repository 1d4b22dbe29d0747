/*
 * Draws and hit-tests the text of a FixedText view without using TextView. It keeps one TextPaint
 * and rebuilds a StaticLayout whenever the text or the size changes. draw() paints that layout,
 * and onTouchEventFixedText maps a tap onto it to fire CustomClickableSpan clicks. onMeasure
 * records the unwrapped text width and the font-metric line height, each plus padding, for the
 * measure getters. Size setters clamp the text to 9–12dp, colour setters raise alpha to at least
 * 77, and buildInfoText composes a status, size, time and description line with fixed gaps.
 */
package com.vivo.ad.nativeview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativead.FixedText;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.ComplianceViewInterface;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.utils.BlankReplacementSpan;

import obfuscation.strings.decode.text.core.ByteDecoder;
import obfuscation.strings.decode.text.core.StringDecoder;

public class FixedTextRenderer extends BaseNativeView implements ComplianceViewInterface {
    private Context context;
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private int measuredHeight;
    private int measuredWidth;
    @NonNull
    private CharSequence text = "";
    public TextPaint textPaint;
    /**
     * Opaque grey 0xFF999999, the colour used until the FixedText supplies one.
     */
    public int textColor = -6710887;
    /**
     * Only the starting size in dp. It is not updated by the setters, and getTextSize reads the
     * paint in pixels.
     */
    public float textSize = 12.0f;
    private StaticLayout textLayout;
    private View view;

    public FixedTextRenderer(FixedText textView, Context context2) {
        super(textView);
        this.view = textView;
        this.context = context2;
        this.textPaint = new TextPaint();
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize((float) DensityUtils.dip2px(context2, this.textSize));
        this.textPaint.setColor(this.textColor);
        // Shadow with a 1dp blur radius, offset 1dp downward, in a colour parsed from a string.
        this.textPaint.setShadowLayer((float) DensityUtils.dp2px(getContext(), 1.0f), 0.0f, (float) DensityUtils.dp2px(getContext(), 1.0f), Color.parseColor(ByteDecoder.decode(new byte[]{}, 137)));
        this.textPaint.setUnderlineText(true);
        textView.setClickable(true);
        textView.setLongClickable(true);
        // The FixedText's own size and colour apply only when set (positive size, non-zero colour)
        // and still pass through the clamps below.
        if (textView.size > 0.0f) {
            setTextSize(textView.size);
        }
        if (textView.color != 0) {
            setTextColorRaw(textView.color);
        }
    }

    /**
     * The layout width is the text's measured unwrapped width, rounded, so text is laid out
     * without wrapping to a container width. From API 23 the Builder path is used because the
     * StaticLayout constructor is deprecated there.
     */
    private void buildLayout() {
        if (Build.VERSION.SDK_INT >= 23) {
            buildLayoutApi23();
        } else {
            this.textLayout = new StaticLayout(this.text, this.textPaint, Math.round(Layout.getDesiredWidth(this.text, this.textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        }
    }

    @TargetApi(23)
    private void buildLayoutApi23() {
        this.textLayout = StaticLayout.Builder.obtain(this.text, 0, this.text.length(), this.textPaint, Math.round(Layout.getDesiredWidth(this.text, this.textPaint))).build();
    }

    private Context getContext() {
        return this.context;
    }

    /**
     * Each part is ellipsized to a fixed width (67, 45, 60 and 125dp) with the current paint, so
     * the size should be set first. Sizes above 1048576 are shifted by 20 bits and others by 10,
     * e.g. 3145728 gives 3 with the first suffix and 512000 gives 500 with the second. The suffix
     * is appended after ellipsizing, so it is not counted in the 45dp limit.
     */
    public CharSequence buildInfoText(String status, long size, String time, String description) {
        int spaceWidth = DensityUtils.dip2px(getContext(), 6.67f);
        CharSequence st = ellipsize(status, (float) DensityUtils.dip2px(getContext(), 67.0f));
        CharSequence si = ellipsize(String.valueOf(size >> (size > 1048576 ? 20 : 10)), (float) DensityUtils.dip2px(getContext(), 45.0f));
        CharSequence ti = ellipsize(time, (float) DensityUtils.dip2px(getContext(), 60.0f));
        CharSequence si2 = ellipsize(description, (float) DensityUtils.dip2px(getContext(), 125.0f));
        // Each separator carries a BlankReplacementSpan 6.67dp wide; flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        return new SpannableStringBuilder(st).append(ByteDecoder.decode(new byte[]{}, 87), new BlankReplacementSpan(spaceWidth), 33).append(si).append(size > 1048576 ? ByteDecoder.decode(new byte[]{}, 90) : StringDecoder.decode(new byte[]{}, 135)).append(StringDecoder.decode(new byte[]{}, 117), new BlankReplacementSpan(spaceWidth), 33).append(StringDecoder.decode(new byte[]{}, 176)).append(ti).append(StringDecoder.decode(new byte[]{}, 230), new BlankReplacementSpan(spaceWidth), 33).append(si2);
    }

    public void setText(CharSequence s) {
        if (s == null) {
            s = "";
        }
        this.text = s;
        // The layout is rebuilt before requestLayout and invalidate so the next measure and draw
        // see the new text.
        buildLayout();
        if (this.view != null) {
            this.view.requestLayout();
            this.view.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // textLayout stays null until setText or a size change calls buildLayout.
        if (this.textLayout != null) {
            this.textLayout.draw(canvas);
        }
    }

    @Override
    public CharSequence ellipsize(CharSequence source, float maxWidth) {
        return TextUtils.ellipsize(source, this.textPaint, maxWidth, TextUtils.TruncateAt.END);
    }

    /**
     * Returns the plain pixel height from the last onMeasure, not a packed MeasureSpec, and 0
     * before the first measure.
     */
    @Override
    public int getHeightMeasureSpec() {
        return this.measuredHeight;
    }

    @Override
    public String getText() {
        return this.text != null ? this.text.toString() : "";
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
        return this.measuredWidth;
    }

    /**
     * Painting is done in draw(); this hook does nothing here.
     */
    @Override
    public void onDraw(Canvas canvas, String text2) {
    }

    /**
     * The incoming specs are ignored. Width is padding plus the unwrapped text width, e.g. 4px
     * padding on each side and 100px of text give 108. Height is one line (font bottom minus top)
     * plus vertical padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pl = 0;
        int pt = 0;
        int pr = 0;
        int pb = 0;
        if (this.view != null) {
            pl = this.view.getPaddingLeft() + 0;
            pr = 0 + this.view.getPaddingRight();
            pt = 0 + this.view.getPaddingTop();
            pb = 0 + this.view.getPaddingBottom();
        }
        this.measuredWidth = pl + pr + Math.round(Layout.getDesiredWidth(this.text, this.textPaint));
        this.textPaint.getFontMetrics(this.fontMetrics);
        this.measuredHeight = pt + pb + Math.round(this.fontMetrics.bottom - this.fontMetrics.top);
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEventFixedText(MotionEvent ev) {
        // Action 1 is ACTION_UP, so only the release of a tap is handled, and nothing happens
        // before a layout exists.
        if (ev.getAction() != 1 || this.textLayout == null) {
            return false;
        }
        if (this.text instanceof Spannable) {
            FixedText.CustomClickableSpan[] spans = ((Spannable) this.text).getSpans(0, this.text.length(), FixedText.CustomClickableSpan.class);
            for (FixedText.CustomClickableSpan span : spans) {
                int start = ((Spannable) this.text).getSpanStart(span);
                int end = ((Spannable) this.text).getSpanEnd(span);
                int line = this.textLayout.getLineForVertical((int) ev.getY());
                int offset = this.textLayout.getOffsetForHorizontal(line, ev.getX());
                // Both ends are inclusive, so the offset just past a span's last character still
                // counts. The first matching span wins.
                if (offset >= start && offset <= end) {
                    span.onClick(this.view);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void setTextColorRaw(int color) {
        // Alpha below 77 (about 30% of 255) is raised to 77 with RGB kept, e.g. alpha 32 becomes
        // 77. The layout draws with this same TextPaint, so invalidate alone is enough.
        if (Color.alpha(color) < 77) {
            color = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));
        }
        this.textPaint.setColor(color);
        if (this.view != null) {
            this.view.invalidate();
        }
    }

    @Override
    public void setTextSize(float sizeSp) {
        // Clamped to 9–12 and converted as dip, not sp, e.g. 20 becomes 12dp. System resources are
        // used when no context is set.
        float dSp = Math.min(12.0f, Math.max(9.0f, sizeSp));
        Context context2 = getContext();
        Resources r = context2 == null ? Resources.getSystem() : context2.getResources();
        setTextSizeRaw(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dSp, r.getDisplayMetrics()));
    }

    @Override
    public void setTextSizeRaw(float sizePx) {
        // An unchanged pixel size skips the rebuild. Otherwise the size is clamped again in
        // pixels, e.g. at density 2 to 18–24px, so 30 becomes 24.
        if (sizePx != this.textPaint.getTextSize()) {
            this.textPaint.setTextSize(Math.min(DensityUtils.dip2px(getContext(), 12.0f), Math.max(DensityUtils.dip2px(getContext(), 9.0f), sizePx)));
            buildLayout();
            if (this.view != null) {
                this.view.requestLayout();
                this.view.invalidate();
            }
        }
    }
}

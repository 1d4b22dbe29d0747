package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.DensityUtils;

import protect.strings.codec.cipher.runtime.StringDecryptor;

/**
 * The small "ad" tag on a card: the ad source's logo (when there is one) followed by the tag text.
 * Without a logo the source's name goes in front of the tag text instead.
 */
public class AdTagView extends LinearLayout {
    private ImageView logoView;
    private ImageView indicatorView;
    private final TextView tagTextView;

    public AdTagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tagTextView = new TextView(context);
        tagTextView.setMaxLines(1);
        tagTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(tagTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Text size in dp and colour of the tag text. */
    public void setTextStyle(int sizeDp, int color) {
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        tagTextView.setTextColor(color);
    }

    public void setTagTextStyle(int sizeDp, int color) {
        setTextStyle(sizeDp, color);
    }

    /** A background of the given colour with the given corner radii. */
    public void setBackgroundStyle(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        setBackground(drawable);
    }

    public void setTagBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /** Shows the source logo and the tag; without a logo, the source name and the tag as text. */
    public void setContent(Bitmap logo, String sourceName, String tag) {
        String text = tag == null ? "" : tag;
        if (logo == null) {
            if (!TextUtils.isEmpty(sourceName)) {
                text = sourceName + text;
            }
            if (logoView != null) {
                logoView.setVisibility(GONE);
            }
        } else {
            if (logoView == null) {
                int size = DensityUtils.dip2px(getContext(), 11);
                logoView = new ImageView(getContext());
                logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LayoutParams lp = new LayoutParams(size, size);
                lp.rightMargin = DensityUtils.dip2px(getContext(), 3);
                addView(logoView, 0, lp);
            }
            logoView.setImageBitmap(logo);
            logoView.setVisibility(VISIBLE);
        }
        tagTextView.setText(text);
    }

    public void showTag(Bitmap logo, String sourceName, String tag) {
        setContent(logo, sourceName, tag);
    }

    /** As showTag, with the small arrow after the text (AdTagView2's indicator) when asked. */
    public void showVideoTag(Bitmap logo, String sourceName, String tag, boolean showIndicator) {
        setContent(logo, sourceName, tag);
        if (indicatorView == null) {
            indicatorView = new ImageView(getContext());
            indicatorView.setScaleType(ImageView.ScaleType.FIT_XY);
            indicatorView.setImageDrawable(AssetDrawableLoader.loadDrawable(getContext(), StringDecryptor.decrypt(new byte[]{}, 124)));
            LayoutParams lp = new LayoutParams(DensityUtils.dp2px(getContext(), 6.5f), DensityUtils.dp2px(getContext(), 3.73f));
            lp.leftMargin = DensityUtils.dip2px(getContext(), 2);
            addView(indicatorView, lp);
        }
        indicatorView.setVisibility(showIndicator ? VISIBLE : GONE);
    }
}

/*
 * Shows a vertically stacked, centered retry prompt: an image, a white 14dp caption and a white
 * 16dp text with a rounded background. It is built once in initView, which every constructor
 * reaches. Only the bottom text takes a click listener, through setReryClickListener.
 */
package com.vivo.mobilead.unified.base.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.ui.drawable.DrawableUtils;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.DensityUtils;

import obfuscation.strings.runtime.decoder.util.StringDecoder;
import obfuscation.strings.runtime.decoder.util.ByteDecoder;

public class RetryView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;

    private TextView retryView;

    public RetryView(Context context) {
        this(context, null);
    }

    public RetryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RetryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        iconView = new ImageView(context);
        titleView = new TextView(context);
        retryView = new TextView(context);

        iconView.setImageBitmap(AssetDrawableLoader.loadBitmap(context, StringDecoder.decode(new byte[]{}, 190)));

        // The image is fixed at 65 by 70 dp, whatever the bitmap's own size.
        LayoutParams iconViewLP = new LayoutParams(DensityUtils.dip2px(context, 65),DensityUtils.dip2px(context, 70));

        titleView.setText(ByteDecoder.decode(new byte[]{}, 80));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setTextColor(Color.WHITE);

        LayoutParams titleViewLP = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Puts a 30dp gap between the image and the caption.
        titleViewLP.topMargin = DensityUtils.dip2px(context,30);

        retryView.setText(StringDecoder.decode(new byte[]{}, 145));
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        retryView.setTextColor(Color.WHITE);
        // The rounded background sits under the retry text itself, so the padding below sets how
        // large the shape appears.
        retryView.setBackground(DrawableUtils.createRoundRectDrawable(context, 20.67F, ByteDecoder.decode(new byte[]{}, 77)));

        int retryViewPadding_v = DensityUtils.dip2px(context, 12.67f);
        // The wide horizontal padding keeps the text clear of the rounded ends and gives a larger
        // tap area.
        int retryViewPadding_h = DensityUtils.dip2px(context, 69.71f);
        retryView.setPadding(retryViewPadding_h, retryViewPadding_v,retryViewPadding_h, retryViewPadding_v);
        LayoutParams retryViewLP = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        retryViewLP.topMargin = DensityUtils.dip2px(context,20);

        // The order the views are added sets their top-to-bottom order in this vertical layout.
        addView(iconView, iconViewLP);
        addView(titleView, titleViewLP);
        addView(retryView, retryViewLP);
    }

    public void setReryClickListener(OnClickListener listener) {
        // The retry view is assigned in initView during construction, so after that the check
        // passes and the listener attaches to the text alone, not to the image or caption.
        if (retryView != null) {
            retryView.setOnClickListener(listener);
        }
    }
}

/*
 * Builds a one-line horizontal info strip for app ads: a name, a version and a size text,
 * separated by thin vertical dividers and followed by a privacy link. The constructor builds and
 * styles every child once, and bindAd later fills the texts from an AdConfig or hides the whole
 * strip. The styling methods and applyShadow apply one setting to all four texts, so a host can
 * restyle the row after construction without touching the children.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;

import encoded.strings.codec.runtime.decoder.StringDecoder;
import encoded.strings.codec.runtime.decoder.ByteDecoder;

public class AdBottomInfoView extends LinearLayout {


    /**
     * The three text fields get text only in bindAd; the constructor gives them styling but no
     * text.
     */
    private TextView nameText;
    private TextView sizeText;
    private TextView versionText;
    /**
     * Public so hosts can reach the link directly. setBottomPrivacy replaces the instance made in
     * initViews, and the replacement is the one added to the row and used by bindAd,
     * setDialogListener and the styling methods.
     */
    public PrivacyLinkView linkView;

    public AdBottomInfoView(Context context) {
        this(context, null);
    }

    public AdBottomInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBottomInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This view's own params wrap both dimensions; a parent that adds it with its own params
        // overrides them.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        linkView = new PrivacyLinkView(getContext());
        setBottomPrivacy(getContext());
    }

    private void setBottomPrivacy(Context context) {
        // Weight 1 lets the name take any spare width while the other children keep their wrapped
        // size; with the 6-em cap and END ellipsize, a long name ends in an ellipsis instead of
        // pushing the link off the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, 1);
        nameText = new TextView(getContext());
        nameText.setTextColor(ColorUtils2.parseColor(StringDecoder.decode(new byte[]{},65)));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setMaxEms(6);
        nameText.setSingleLine();
        nameText.setLayoutParams(layoutParams);
        addView(nameText);

        // Divider: a 1dp by 8dp bar, 4dp on each side, vertically centred; the same shape repeats
        // between each pair of fields.
        View view = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        params.leftMargin = DensityUtils.dip2px(context, 4);
        params.rightMargin = DensityUtils.dip2px(context, 4);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},242)));
        addView(view, params);

        versionText = new TextView(context);
        versionText.setTextColor(ColorUtils2.parseColor(ByteDecoder.decode(new byte[]{},157)));
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        versionText.setMaxEms(7);
        versionText.setSingleLine();
        addView(versionText);


        view = new View(context);
        params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        params.leftMargin = DensityUtils.dip2px(context, 4);
        params.rightMargin = DensityUtils.dip2px(context, 4);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundColor(Color.parseColor(ByteDecoder.decode(new byte[]{},49)));
        addView(view, params);


        sizeText = new TextView(context);
        sizeText.setTextColor(ColorUtils2.parseColor(StringDecoder.decode(new byte[]{},145)));
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sizeText.setMaxEms(5);
        sizeText.setSingleLine();
        addView(sizeText);

        // This last divider has only a left margin, so the privacy link starts right after it.
        view = new View(context);
        params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        params.leftMargin = DensityUtils.dip2px(context, 4);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},1)));
        addView(view, params);

        linkView = new PrivacyLinkView(getContext());
        linkView.setTextStyle(Color.parseColor(StringDecoder.decode(new byte[]{},45)), 9);
        // A generated id gives the link an id distinct from other views in the hierarchy.
        linkView.setId(AdUtils3.nextId());
        addView(linkView);
    }

    /**
     * The link is always bound first, even for non-app ads. Only app ads get the texts filled and
     * the row shown; any other ad hides the row with GONE, so it takes no layout space.
     */
    public void bindAd(AdConfig adConfig, String posId) {
        linkView.bindAd(adConfig, posId);
        if (AdCheckUtils.isAppAd(adConfig)) {
            AppAdInfo info = adConfig.getDownloadInfo();
            setVisibility(View.VISIBLE);
            // Long division by 1024, truncated to int, with a floor of 1: getExpireTime 3072 gives
            // 3, while 500 gives 0 and is raised to 1, so the label never shows 0.
            int size = (int) (info.getExpireTime() / 1024);
            if (size <= 0) {
                size = 1;
            }
            sizeText.setText(size + ByteDecoder.decode(new byte[]{},69));

            nameText.setText(info.getLandingUrl());
            versionText.setText(ByteDecoder.decode(new byte[]{},118) + info.getAdLabel());
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Gives all four texts the same shadow, 1dp blur with no horizontal and a 1dp downward offset,
     * each with its own color.
     */
    public void applyShadow() {

        linkView.setShadowLayer(DensityUtils.dp2px(getContext(), 1), 0, DensityUtils.dp2px(getContext(), 1), Color.parseColor(StringDecoder.decode(new byte[]{},94)));
        nameText.setShadowLayer(DensityUtils.dp2px(getContext(), 1), 0, DensityUtils.dp2px(getContext(), 1), Color.parseColor(ByteDecoder.decode(new byte[]{},37)));
        versionText.setShadowLayer(DensityUtils.dp2px(getContext(), 1), 0, DensityUtils.dp2px(getContext(), 1), Color.parseColor(StringDecoder.decode(new byte[]{},15)));
        sizeText.setShadowLayer(DensityUtils.dp2px(getContext(), 1), 0, DensityUtils.dp2px(getContext(), 1), Color.parseColor(ByteDecoder.decode(new byte[]{},93)));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDialogListener(AdDetailDialog.Callback2 dialogListener) {
        linkView.setDialogListener(dialogListener);
    }

    /**
     * Replaces the separate colors set at construction with one color for all four texts.
     */
    public void setTextColor(int color) {
        nameText.setTextColor(color);
        versionText.setTextColor(color);
        sizeText.setTextColor(color);
        linkView.setTextColor(color);
    }

    /**
     * The three TextViews read the size as dip, matching the 9dip default; the link gets the raw
     * value through its own setTextSize.
     */
    public void setTextSize(float size) {
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        linkView.setTextSize(size);
    }
}

/*
 * Builds one horizontal strip of small labels for an ad. Three text fields come from the ad's
 * download info, three underlined links follow, and a thin divider sits between each pair of
 * neighbours. A caller builds the strip, may pick a width preset with a setLayout method or
 * applyCompactLayout, then calls setAdInfo. setAdInfo hides the strip for an invalid model, or
 * else chooses a color palette and fills the text. applyCompactTheme is a public second path that
 * recolors and fills without the validity check. The model and position id stored by setAdInfo are
 * what a link click hands to AdDetailDialog.
 */
package com.vivo.mobilead.unified.base.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.p.ContextUtils;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.DensityUtils;

import obfuscation.strings.runtime.decode.impl.StringDecoder;
import obfuscation.strings.runtime.decode.impl.TextDecoder;

public class AdInfoRowView extends LinearLayout {

    /**
     * Set only by setAdInfo and read only when a link is clicked, so it is null until setAdInfo
     * has run.
     */
    private AdConfig adModel;

    private TextView titleView;
    private TextView subtitleView;
    private TextView sourceView;
    private TextView dislikeView;
    private TextView feedbackView;
    private TextView reportView;

    /**
     * Five separators, one between each pair of neighbouring labels among the six.
     */
    private View divider1;
    private View divider2;
    private View divider3;
    private View divider4;
    private View divider5;

    private String positionId;

    /**
     * One LayoutParams instance shared by all five dividers. It is kept as a field so that
     * applyCompactTheme can change the margins of every divider through a single object.
     */
    private LinearLayout.LayoutParams dividerParams;
    /**
     * Chooses which prefix bindData puts before the ad label. Only the boolean constructor sets
     * it, so every other constructor leaves it false.
     */
    private boolean compactMode;

    public AdInfoRowView(Context context) {
        this(context, null);
    }

    public AdInfoRowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdInfoRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 0 is LinearLayout.HORIZONTAL, so all children sit in a single row.
        setOrientation(0);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    public AdInfoRowView(Context context, boolean compactMode) {
        this(context);
        // Assigned after this(context) has already run initViews. That order works because only
        // bindData reads the flag, and bindData runs later from setAdInfo or applyCompactTheme.
        this.compactMode = compactMode;
    }

    private void initViews(Context context) {
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        sourceView = new TextView(context);
        dislikeView = new TextView(context);
        feedbackView = new TextView(context);
        reportView = new TextView(context);
        titleView.setIncludeFontPadding(false);
        subtitleView.setIncludeFontPadding(false);
        sourceView.setIncludeFontPadding(false);
        dislikeView.setIncludeFontPadding(false);
        feedbackView.setIncludeFontPadding(false);
        reportView.setIncludeFontPadding(false);
        titleView.setMaxLines(1);
        titleView.setMaxEms(5);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setMaxLines(1);
        subtitleView.setMaxEms(10);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        // Sizes use dip units rather than sp, so these labels ignore the user's font-scale
        // setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        dislikeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        feedbackView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        reportView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        // The underline is what marks the last three labels as clickable links.
        dislikeView.setPaintFlags(dislikeView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        feedbackView.setPaintFlags(feedbackView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        reportView.setPaintFlags(reportView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        dislikeView.setText(TextDecoder.decode(new byte[]{}, 78));
        feedbackView.setText(TextDecoder.decode(new byte[]{}, 115));
        reportView.setText(TextDecoder.decode(new byte[]{}, 232));
        divider1 = new View(context);
        divider2 = new View(context);
        divider3 = new View(context);
        divider4 = new View(context);
        divider5 = new View(context);
        // The WRAP_CONTENT arguments are overwritten at once. Each divider ends up 1dp wide and
        // 10dp tall, with 5dp of space on each side.
        dividerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dividerParams.height = DensityUtils.dip2px(context, 10);
        dividerParams.width = DensityUtils.dip2px(context, 1);
        dividerParams.leftMargin = DensityUtils.dip2px(context, 5);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 5);
        // On screen the order is title, subtitle, source, feedback, dislike, report. Each addView
        // with dividerParams inserts a separator between two labels.
        addView(titleView);
        addView(divider1, dividerParams);
        addView(subtitleView);
        addView(divider2, dividerParams);
        addView(sourceView);
        addView(divider3, dividerParams);
        addView(feedbackView);
        addView(divider4, dividerParams);
        addView(dislikeView);
        addView(divider5, dividerParams);
        addView(reportView);
        // Listeners are bound last, after every link view exists.
        bindClickListeners();
    }

    /**
     * The model and id are stored before the validity check, so a later link click uses them even
     * when the strip has been hidden. isVideo selects the highlight palette, otherwise the default
     * one. A valid model does not set visibility back, so a strip made GONE by an earlier invalid
     * call stays GONE.
     */
    public void setAdInfo(AdConfig model, boolean isVideo, String positionId) {
        adModel = model;
        this.positionId = positionId;

        if (AdCheckUtils.isValid(model)) {
            if (isVideo) {
                applyHighlightTheme(model, positionId);
            } else {
                applyDefaultTheme(model, positionId);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Width preset: title up to 15 ems, subtitle up to 12, and the source capped at 27dp plus a
     * 9-em limit, on one line with an end ellipsis. These presets change only size limits, so they
     * can run before or after setAdInfo.
     */
    public void setLayoutLarge() {
        subtitleView.setMaxEms(12);
        titleView.setMaxEms(15);
        sourceView.setMaxWidth(DensityUtils.dip2px(getContext(), 27));
        sourceView.setMaxEms(9);
        sourceView.setEllipsize(TextUtils.TruncateAt.END);
        sourceView.setSingleLine();
    }

    /**
     * Title 4 ems and subtitle 8. The source gets a 52dp cap and no em limit.
     */
    public void setLayoutMedium() {
        subtitleView.setMaxEms(8);
        titleView.setMaxEms(4);
        sourceView.setMaxWidth(DensityUtils.dip2px(getContext(), 52));
        sourceView.setEllipsize(TextUtils.TruncateAt.END);
        sourceView.setSingleLine();
    }

    /**
     * Narrowest preset: title 4 ems, subtitle 6, source 27dp with a 9-em limit.
     */
    public void setLayoutSmall() {
        subtitleView.setMaxEms(6);
        titleView.setMaxEms(4);
        sourceView.setMaxWidth(DensityUtils.dip2px(getContext(), 27));
        sourceView.setMaxEms(9);
        sourceView.setEllipsize(TextUtils.TruncateAt.END);
        sourceView.setSingleLine();
    }

    /**
     * Long-title preset: title 12 ems, subtitle only 6, source 52dp.
     */
    public void setLayoutWide() {
        subtitleView.setMaxEms(6);
        titleView.setMaxEms(12);
        sourceView.setMaxWidth(DensityUtils.dip2px(getContext(), 52));
        sourceView.setEllipsize(TextUtils.TruncateAt.END);
        sourceView.setSingleLine();
    }

    /**
     * Besides the em limits (title 5, subtitle 9, source 5), this forces the title and subtitle
     * onto a single line. Unlike the presets, it leaves the source's maxWidth unchanged.
     */
    public void applyCompactLayout() {
        titleView.setSingleLine();
        titleView.setMaxEms(5);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setSingleLine();
        subtitleView.setMaxEms(9);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        sourceView.setMaxEms(5);
        sourceView.setEllipsize(TextUtils.TruncateAt.END);
        sourceView.setSingleLine();
    }

    /**
     * Public and without the AdCheckUtils check or the null guard of applyDefaultTheme. It does
     * not store the model or id, so link clicks still use whatever setAdInfo stored.
     * Color.parseColor throws IllegalArgumentException for any string it cannot parse, and nothing
     * here catches it.
     */
    public void applyCompactTheme(AdConfig model, String positionId) {
        // Narrows the gap from 5dp to 4dp. The shared dividerParams means the change reaches all
        // five dividers.
        dividerParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
        dividerParams.rightMargin = DensityUtils.dip2px(getContext(), 4);

        titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 200)));
        subtitleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 183)));
        sourceView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 156)));
        dislikeView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 72)));
        feedbackView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 98)));
        reportView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 51)));

        divider1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 189)));
        divider2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 103)));
        divider3.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 183)));
        divider4.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 247)));
        divider5.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 14)));

        bindData(model, positionId);
    }

    /**
     * Returns before any recoloring when the model or its download info is null.
     * applyHighlightTheme, by contrast, colors first and leaves that check to bindData.
     */
    private void applyDefaultTheme(AdConfig model, String positionId) {
        if (model == null || model.getDownloadInfo() == null) {
            return;
        }
        titleView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 54)));
        subtitleView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 53)));
        sourceView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 185)));
        dislikeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 135)));
        feedbackView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 213)));
        reportView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 9)));

        divider1.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 249)));
        divider2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 57)));
        divider3.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 195)));
        divider4.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 78)));
        divider5.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 134)));

        bindData(model, positionId);
    }

    private void applyHighlightTheme(AdConfig model, String positionId) {
        titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 218)));
        subtitleView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 24)));
        sourceView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 181)));
        dislikeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 125)));
        feedbackView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 10)));
        reportView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 240)));

        divider1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 104)));
        divider2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 9)));
        divider3.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 216)));
        divider4.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 164)));
        divider5.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 126)));

        bindData(model, positionId);
    }

    /**
     * Each link opens AdDetailDialog on its own tab: feedback 0, dislike 1, report 2.
     */
    private void bindClickListeners() {
        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(1);
            }
        });
        feedbackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(0);
            }
        });
        reportView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(2);
            }
        });
    }

    /**
     * Builds a new dialog on every click. It uses the dialog context from ContextUtils and the
     * model and id from the last setAdInfo, both of which are null before that call.
     */
    private void showDialog(int type) {
        AdDetailDialog dialog = new AdDetailDialog(ContextUtils.getDialogContext(getContext()), adModel, positionId);
        if (!dialog.isShowing()) {
            dialog.showAtTab(type);
        }
    }

    /**
     * The title shows the author, the subtitle the landing URL, and the source a prefix plus the
     * ad label. A null label is appended as the text "null". The positionId argument is not read
     * here.
     */
    private void bindData(AdConfig model, String positionId) {
        if (model == null || model.getDownloadInfo() == null) {
            return;
        }
        try {
            AppAdInfo ad = model.getDownloadInfo();
            titleView.setText(ad.getAuthor());
            subtitleView.setText(ad.getLandingUrl());
            // The prefix was fixed at construction by compactMode. For example, an instance built
            // with new AdInfoRowView(ctx, true) always takes the StringDecoder branch.
            final String labelPrefix = compactMode ? StringDecoder.decode(new byte[]{}, 5)
                    : TextDecoder.decode(new byte[]{}, 114);
            sourceView.setText(labelPrefix + ad.getAdLabel());
        } catch (Exception ignored) {
            // a failure leaves the labels as they were
        }
    }
}

/*
 * Shows the same ad details as a two-row vertical block. The top row holds the author, the landing
 * URL and the labelled source. The bottom row holds three underlined links for feedback, dislike
 * and report. The constructor builds both rows and their click listeners once. setAdInfo later
 * stores the model and position id, and then either hides the block for an invalid model or
 * applies one of two color palettes and fills the text. A click opens AdDetailDialog on the tab
 * matching the link, using the stored model and id.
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

public class AdInfoStackView extends LinearLayout {

    /**
     * Null until setAdInfo runs. It is read only by showDialog.
     */
    private AdConfig adModel;

    private TextView titleView;
    private TextView subtitleView;
    private TextView sourceView;
    private TextView dislikeView;
    private TextView feedbackView;
    private TextView reportView;

    /**
     * Four separators: two in the top row and two in the bottom row.
     */
    private View divider1;
    private View divider2;
    private View divider3;
    private View divider4;

    private String positionId;

    public AdInfoStackView(Context context) {
        this(context, null);
    }

    public AdInfoStackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdInfoStackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the two inner rows; each row lays out its own children
        // horizontally.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    /**
     * A new dialog is built per click from the model and id stored by setAdInfo. Before that call
     * both are null.
     */
    private void showDialog(int type) {
        AdDetailDialog dialog = new AdDetailDialog(ContextUtils.getDialogContext(getContext()), adModel, positionId);
        if (!dialog.isShowing()) {
            dialog.showAtTab(type);
        }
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
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        dislikeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        feedbackView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        reportView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        dislikeView.setPaintFlags(dislikeView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        feedbackView.setPaintFlags(feedbackView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        reportView.setPaintFlags(reportView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        dislikeView.setText(StringDecoder.decode(new byte[]{}, 22));
        feedbackView.setText(StringDecoder.decode(new byte[]{}, 73));
        reportView.setText(StringDecoder.decode(new byte[]{}, 203));
        divider1 = new View(context);
        divider2 = new View(context);
        divider3 = new View(context);
        divider4 = new View(context);
        // A single local LayoutParams is shared by all four dividers across both rows. It is not
        // kept in a field, so nothing can change the divider margins after construction.
        final LayoutParams dividerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dividerParams.height = DensityUtils.dip2px(context, 10);
        dividerParams.width = DensityUtils.dip2px(context, 1);
        dividerParams.leftMargin = DensityUtils.dip2px(context, 5);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 5);
        // Top row: title, divider, subtitle, divider, source.
        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setGravity(Gravity.CENTER);
        topLayout.setOrientation(HORIZONTAL);
        topLayout.addView(titleView);
        topLayout.addView(divider1, dividerParams);
        topLayout.addView(subtitleView);
        topLayout.addView(divider2, dividerParams);
        topLayout.addView(sourceView);
        // MATCH_PARENT width lets the row's CENTER gravity center its content across the whole
        // block.
        addView(topLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Bottom row: feedback, divider, dislike, divider, report, in that order on screen.
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setGravity(Gravity.CENTER);
        bottomLayout.setOrientation(HORIZONTAL);
        bottomLayout.addView(feedbackView);
        bottomLayout.addView(divider3, dividerParams);
        bottomLayout.addView(dislikeView);
        bottomLayout.addView(divider4, dividerParams);
        bottomLayout.addView(reportView);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 5dp of space separates the link row from the text row.
        bottomParams.topMargin = DensityUtils.dip2px(context, 5);
        addView(bottomLayout, bottomParams);
        // Tab indexes match the row view's: dislike 1, feedback 0, report 2.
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
     * The model and id are stored before the validity check, so clicks on a hidden block would
     * still use them. An invalid model hides the block. A valid one chooses the highlight palette
     * when isVideo is true and the default palette otherwise, and does not restore visibility
     * after an earlier hide.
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
     * No null guard here, unlike the row view's default palette. Colors are applied for every
     * model that passes setAdInfo's check, and bindData alone skips the text when download info is
     * missing. A string that Color.parseColor cannot parse throws IllegalArgumentException.
     */
    private void applyDefaultTheme(AdConfig model, String positionId) {
        titleView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 121)));
        subtitleView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 134)));
        sourceView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 206)));
        dislikeView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 93)));
        feedbackView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 46)));
        reportView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 69)));

        divider1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 170)));
        divider2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 82)));
        divider3.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 15)));
        divider4.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 246)));

        bindData(model, positionId);
    }

    /**
     * Same six text colors and four divider colors as the default palette, just from different
     * decoded strings. It ends with the same bindData call.
     */
    private void applyHighlightTheme(AdConfig model, String positionId) {
        titleView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 145)));
        subtitleView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 124)));
        sourceView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 51)));
        dislikeView.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 58)));
        feedbackView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 32)));
        reportView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 163)));

        divider1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 20)));
        divider2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 83)));
        divider3.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 38)));
        divider4.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 14)));

        bindData(model, positionId);
    }

    /**
     * Without a try/catch, any exception from the getters or setText propagates to setAdInfo's
     * caller. There is no compact variant, so one fixed prefix always precedes the label, and a
     * null label is appended as the text "null".
     */
    private void bindData(AdConfig model, String positionId) {
        if (model == null || model.getDownloadInfo() == null) {
            return;
        }
        AppAdInfo ad = model.getDownloadInfo();
        titleView.setText(ad.getAuthor());
        subtitleView.setText(ad.getLandingUrl());
        sourceView.setText(TextDecoder.decode(new byte[]{}, 68) + ad.getAdLabel());
    }
}

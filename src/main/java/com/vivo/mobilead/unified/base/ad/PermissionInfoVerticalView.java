/*
 * Shows ad app details in two centered rows stacked vertically. The top row holds the author, the
 * landing URL and a prefixed source text; the bottom row holds three underlined links that open an
 * AdDetailDialog at a fixed tab. The constructors build both rows at once. bindData then stores
 * the config and tag the dialog needs and picks one of two color sets. Both color sets fill the
 * texts through bindAdInfo. If the app-info check fails, bindData makes the view INVISIBLE
 * instead.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.p.ContextUtils;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.DensityUtils;

import protect.strings.codec.runtime.impl.ByteDecoder;
import protect.strings.codec.runtime.impl.StringDecoder;

public class PermissionInfoVerticalView extends LinearLayout {

    /**
     * Stored by bindData and read by showDialog whenever a link is tapped; both are null before
     * bindData runs.
     */
    private AdConfig adData;
    private String sourceTag;
    private TextView developerView;
    private TextView permissionLinkView;
    private TextView privacyLinkView;
    private TextView policyLinkView;
    /**
     * Top-row labels: bindAdInfo puts the landing URL in appNameView, and a decoded prefix
     * followed by the source field in versionView.
     */
    private TextView appNameView;
    private TextView versionView;

    /**
     * dividerView1 and dividerView2 sit in the top row, dividerView3 and dividerView4 in the
     * bottom row.
     */
    private View dividerView1;
    private View dividerView2;
    private View dividerView3;
    private View dividerView4;
    /**
     * Passed to each dialog built in showDialog, so a value set later still applies to later taps.
     */
    private AdDetailDialog.Callback2 mDialogCallback;



    public PermissionInfoVerticalView(Context context) {
        this(context, null);
    }

    public PermissionInfoVerticalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionInfoVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the two horizontal rows built in initViews.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    // Opens the ad detail dialog at the given tab.
    private void showDialog(int page) {
        // Each call builds a fresh dialog from the activity behind this view's context and the
        // stored config and tag.
        AdDetailDialog dialog = new AdDetailDialog(ContextUtils.getActivity(getContext()), adData, sourceTag);
        dialog.setListener(mDialogCallback);
        if(!dialog.isShowing()){
            dialog.showAtTab(page);
        }
    }
    private void initViews(Context context) {

        developerView = new TextView(context);

        appNameView = new TextView(context);
        versionView = new TextView(context);
        permissionLinkView = new TextView(context);
        privacyLinkView = new TextView(context);
        policyLinkView = new TextView(context);
        developerView.setIncludeFontPadding(false);
        appNameView.setIncludeFontPadding(false);
        versionView.setIncludeFontPadding(false);
        // The developer and version labels are capped at 64dp and the app name at 136dp, each on
        // one line with an end ellipsis. So the top row's text takes at most 64 + 136 + 64 =
        // 264dp, plus 2 × (1 + 5 + 5) = 22dp for the dividers, 286dp in all.
        versionView.setMaxWidth(DensityUtils.dip2px(context, 64));
        versionView.setEllipsize(TextUtils.TruncateAt.END);
        versionView.setSingleLine();
        permissionLinkView.setIncludeFontPadding(false);
        privacyLinkView.setIncludeFontPadding(false);
        policyLinkView.setIncludeFontPadding(false);
        developerView.setMaxLines(1);
        developerView.setMaxWidth(DensityUtils.dip2px(context, 64));
        developerView.setEllipsize(TextUtils.TruncateAt.END);
        appNameView.setMaxLines(1);
        appNameView.setMaxWidth(DensityUtils.dip2px(context, 136));
        appNameView.setEllipsize(TextUtils.TruncateAt.END);

        developerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        permissionLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        policyLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);


        permissionLinkView.setPaintFlags(permissionLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyLinkView.setPaintFlags(privacyLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        policyLinkView.setPaintFlags(policyLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // The link labels get fixed decoded texts here; bindAdInfo never touches them.
        permissionLinkView.setText(StringDecoder.decode(new byte[]{}, 227));
        privacyLinkView.setText(StringDecoder.decode(new byte[]{}, 151));
        policyLinkView.setText(ByteDecoder.decode(new byte[]{}, 188));

        dividerView1 = new View(context);
        dividerView2 = new View(context);
        dividerView3 = new View(context);
        dividerView4 = new View(context);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shared by all four dividers in both rows; CENTER_VERTICAL centers each 10dp bar within
        // its row. As one shared object, a change to it after the addView calls would move every
        // divider.
        params.gravity = Gravity.CENTER_VERTICAL;
        params.height = DensityUtils.dip2px(context, 10);
        params.width = DensityUtils.dip2px(context, 1);
        params.leftMargin = DensityUtils.dip2px(context, 5);
        params.rightMargin = DensityUtils.dip2px(context, 5);


        // Each row spans the full width with CENTER gravity, so its children are centered
        // horizontally.
        LinearLayout horizontalLayout = new LinearLayout(context);
        horizontalLayout.setGravity(Gravity.CENTER);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.addView(developerView);
        horizontalLayout.addView(dividerView1, params);
        horizontalLayout.addView(appNameView);
        horizontalLayout.addView(dividerView2, params);
        horizontalLayout.addView(versionView);
        addView(horizontalLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout horizontalLayout2 = new LinearLayout(context);
        horizontalLayout2.setGravity(Gravity.CENTER);
        horizontalLayout2.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout2.addView(privacyLinkView);
        horizontalLayout2.addView(dividerView3, params);
        horizontalLayout2.addView(permissionLinkView);
        horizontalLayout2.addView(dividerView4, params);
        horizontalLayout2.addView(policyLinkView);

        LinearLayout.LayoutParams horizontalLayout2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 5dp gap between the top row and the link row.
        horizontalLayout2Params.topMargin = DensityUtils.dip2px(context, 5);
        addView(horizontalLayout2, horizontalLayout2Params);

        // Each link has its own listener with a fixed tab: permission opens 1, privacy 0 and
        // policy 2, the same mapping as the horizontal view.
        permissionLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(PermissionInfoVerticalView.this, 1);
            }
        });
        privacyLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(PermissionInfoVerticalView.this, 0);
            }
        });
        policyLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(PermissionInfoVerticalView.this, 2);
            }
        });
    }

    private void bindAdInfo(AdConfig adInfo, String tag) {
        // A null config or null download info leaves all three top-row labels with their earlier
        // text.
        if (adInfo == null || adInfo.getDownloadInfo() == null) {
            return;
        }
        // There is no try/catch here, unlike the horizontal view, so an exception from these
        // getters reaches bindData's caller.
        AppAdInfo appAdInfo = adInfo.getDownloadInfo();
        developerView.setText(appAdInfo.getAuthor());
        appNameView.setText(appAdInfo.getLandingUrl());
        // Java string concatenation turns a null source into the text "null" after the prefix, so
        // the label is never empty from this line alone.
        versionView.setText(ByteDecoder.decode(new byte[]{}, 73)+appAdInfo.getSource());
    }


    /**
     * Static entry point used by the link listeners; it only forwards to showDialog.
     */
    public static void openDialog(PermissionInfoVerticalView container, int index) {
        container.showDialog(index);
    }

    /**
     * Style 1 and style 2 differ only in their color strings. Both end by filling the texts, and
     * Color.parseColor throws if a decoded value is not a valid color.
     */
    private void bindStyle1(AdConfig adInfo, String tag) {
        developerView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 137)));
        appNameView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 212)));
        versionView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 16)));
        permissionLinkView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 38)));
        privacyLinkView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 187)));
        policyLinkView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 251)));
        dividerView1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 15)));
        dividerView2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 149)));
        dividerView3.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 169)));
        dividerView4.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 5)));

        bindAdInfo(adInfo, tag);
    }

    private void bindStyle2(AdConfig adInfo, String tag) {
        developerView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 147)));
        appNameView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 25)));
        versionView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 148)));
        permissionLinkView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 80)));
        privacyLinkView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 69)));
        policyLinkView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 176)));

        dividerView1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 131)));
        dividerView2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 164)));
        dividerView3.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 39)));
        dividerView4.setBackgroundColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 205)));

        bindAdInfo(adInfo, tag);
    }



    /**
     * Stores the config and tag before the check. When shouldShowAppInfo passes, isStyle2 picks
     * the color set; otherwise the view becomes INVISIBLE, which keeps its layout space, unlike
     * the horizontal view's GONE. Nothing here makes it visible again after it has been hidden.
     */
    public void bindData(AdConfig adInfo, boolean isStyle2, String tag) {
        adData = adInfo;
        sourceTag = tag;
        if(AdCheckUtils.shouldShowAppInfo(adInfo)) {
            if (isStyle2) {
                bindStyle2(adInfo, tag);
            } else {
                bindStyle1(adInfo, tag);
            }
        }else{
            setVisibility(INVISIBLE);
        }

    }

    /**
     * Only stored here; it is read the next time a link opens a dialog.
     */
    public void setDialogListener(AdDetailDialog.Callback2 mDialogCallBack) {
        this.mDialogCallback = mDialogCallBack;
    }
}

/*
 * Shows a single row with one text label and three underlined link labels, separated by thin
 * divider bars. Tapping a link opens an AdDetailDialog at a fixed tab. The constructors build and
 * add every child right away. bindData must then run to store the ad config and tag that the
 * dialog reads, to color the views and to fill the first label. If bindData's check fails, it
 * hides the whole row instead. A listener set through setPermissionDialogListener is passed to
 * each dialog the row opens.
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

public class PermissionInfoHorizontalView extends LinearLayout {

    /**
     * Stored by bindData and passed to every new AdDetailDialog in showDialog; both stay null
     * until bindData runs.
     */
    private AdConfig adData;
    private String sourceTag;
    private TextView developerView;
    private TextView permissionLinkView;
    private TextView privacyLinkView;
    private TextView policyLinkView;
    /**
     * Bars that are 1dp wide and 10dp tall, placed between neighbouring labels; they get their
     * background color only in bindData.
     */
    private View dividerView1;
    private View dividerView2;
    private View dividerView3;
    /**
     * Read each time showDialog runs, so a listener set after bindData still reaches dialogs
     * opened by later taps.
     */
    private AdDetailDialog.Callback2 permissionDialogListener;

    public PermissionInfoHorizontalView(Context context) {
        this(context, null);
    }

    public PermissionInfoHorizontalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionInfoHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        initViews(context);
    }

    private void initViews(Context context) {


        developerView = new TextView(context);
        permissionLinkView = new TextView(context);
        privacyLinkView = new TextView(context);
        policyLinkView = new TextView(context);
        // Turning off font padding removes the extra top and bottom space the font adds, so each
        // 9dp label is only as tall as its glyphs need.
        developerView.setIncludeFontPadding(false);
        permissionLinkView.setIncludeFontPadding(false);
        privacyLinkView.setIncludeFontPadding(false);
        policyLinkView.setIncludeFontPadding(false);
        // The first label keeps one line and ends in an ellipsis past 20 ems; bindData lowers the
        // limit to 12 ems when isHorizontalLive is false.
        developerView.setMaxLines(1);
        developerView.setMaxEms(20);
        developerView.setEllipsize(TextUtils.TruncateAt.END);

        developerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        permissionLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        policyLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        // OR-ing the underline flag into the current flags keeps any flags already set while
        // underlining the three link labels.
        permissionLinkView.setPaintFlags(permissionLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyLinkView.setPaintFlags(privacyLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        policyLinkView.setPaintFlags(policyLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        permissionLinkView.setText(StringDecoder.decode(new byte[]{}, 48));
        privacyLinkView.setText(ByteDecoder.decode(new byte[]{}, 172));
        policyLinkView.setText(StringDecoder.decode(new byte[]{}, 234));

        dividerView1 = new View(context);
        dividerView2 = new View(context);
        dividerView3 = new View(context);
        // One params object is shared by all three dividers, giving each 1dp width, 10dp height
        // and 5dp on either side; a later change to it would affect all three.
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = DensityUtils.dip2px(context, 10);
        params.width = DensityUtils.dip2px(context, 1);
        params.leftMargin = DensityUtils.dip2px(context, 5);
        params.rightMargin = DensityUtils.dip2px(context, 5);

        // Child order from left to right: first label, divider, privacy link, divider, permission
        // link, divider, policy link.
        addView(developerView);
        addView(dividerView1, params);
        addView(privacyLinkView);
        addView(dividerView2, params);
        addView(permissionLinkView);
        addView(dividerView3, params);
        addView(policyLinkView);

        bindClickListeners();

    }



    private void bindClickListeners() {

        // One listener serves all three links and maps the tapped view to a dialog tab: permission
        // gives 1, privacy gives 0, and any other view, here the policy link, gives 2.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int page;
                if (v == permissionLinkView) {
                    page = 1;
                } else if (v == privacyLinkView) {
                    page = 0;
                } else {
                    page = 2;
                }
                openDialog(PermissionInfoHorizontalView.this, page);
            }
        };

        permissionLinkView.setOnClickListener(listener);
        privacyLinkView.setOnClickListener(listener);
        policyLinkView.setOnClickListener(listener);
    }

    // Opens the ad detail dialog at the given tab.
    private void showDialog(int page) {
        // A new dialog is built on every call, from the activity behind this view's context and
        // the config and tag stored by bindData.
        AdDetailDialog dialog = new AdDetailDialog(ContextUtils.getActivity(getContext()), adData, sourceTag);
        dialog.setListener(permissionDialogListener);
        if (!dialog.isShowing()) {
            dialog.showAtTab(page);
        }
    }

    private void bindAdInfo(AdConfig adInfo, String tag) {
        // When the config or its download info is null nothing is set, so the first label keeps
        // whatever text it had.
        if (adInfo == null || adInfo.getDownloadInfo() == null) {
            return;
        }
        // The first label is given the download info's landing URL; any exception here is
        // swallowed and the label is left unchanged.
        try {
            AppAdInfo appAdInfo = adInfo.getDownloadInfo();
            developerView.setText(appAdInfo.getLandingUrl());
        } catch (Exception e) {
        }
    }


    /**
     * Static entry point used by the click listener; it only forwards to the instance's
     * showDialog.
     */
    public static void openDialog(PermissionInfoHorizontalView container, int index) {
        container.showDialog(index);
    }

    /**
     * Stores the config and tag before the check, so they are set even when the row ends up
     * hidden. If shouldShowAppInfo passes, the views are colored and filled; otherwise the row
     * becomes GONE and takes no layout space. Nothing here sets it back to VISIBLE on a later
     * call.
     */
    public void bindData(AdConfig adInfo, boolean isHorizontalLive, String tag) {
        adData = adInfo;
        sourceTag = tag;
        if(AdCheckUtils.shouldShowAppInfo(adInfo)){
            // Color.parseColor throws on a string it cannot read as a color, so every decoded
            // value here must be a valid color string.
            developerView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 170)));
            permissionLinkView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 87)));
            privacyLinkView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 126)));
            policyLinkView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 37)));
            dividerView1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 130)));
            dividerView2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 212)));
            dividerView3.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 227)));

            // The 12-em limit persists: a later call with isHorizontalLive true does not restore
            // 20.
            if(!isHorizontalLive){
                developerView.setMaxEms(12);
            }
            bindAdInfo(adInfo, tag);
        }else{
            setVisibility(GONE);
        }

    }

    /**
     * Only stored here; it takes effect the next time showDialog builds a dialog.
     */
    public void setPermissionDialogListener(AdDetailDialog.Callback2 dialogListener) {
        this.permissionDialogListener = dialogListener;
    }


}

/*
 * Builds and runs a dialog that shows one ad's details on three switchable tabs: a web page, a
 * permission list and a plain-text description. The constructor sets up the window and corner
 * shape, then calls createContentView, which builds the tab bar, the three content panes and the
 * click handlers. selectTab is the one place that shows one pane and hides the other two, and it
 * recolours the tab labels and underline bars. showAtTab picks the starting tab and shows the
 * dialog. The show and dismiss callbacks notify an optional Callback2 listener and then send a
 * report for the ad and position id.
 */
package com.vivo.ad.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vivo.ad.adapter.CountAdapter2;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.ic.webview.NestedScrollWebView;
import com.vivo.ic.webview.WebViewScrollView;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ShowTask;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.web.AdWebViewClient;

import encoded.strings.codec.text.decoder.StringDecoder;
import encoded.strings.codec.text.decoder.ByteDecoder;

/**
 * Acts as its own show and dismiss listener, so reporting in onShow and onDismiss happens however
 * the dialog is opened or closed.
 */
public class AdDetailDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    /**
     * Field initializers run after the Dialog super constructor returns, so getContext() is
     * already valid here; the radius is 20dp converted to pixels.
     */
    private float cornerRadius = DensityUtils.dp2px(this.getContext(), 20);
    private AdConfig adInfo;
    private String posId;
    /**
     * The three indicator views are 1dp underline bars below the tabs; listView holds the ListView
     * built by createListView, typed as View because selectTab only changes its visibility.
     */
    private View indicatorList, listView, indicatorWeb, indicatorDetail;
    private Context context;
    private LinearLayout infoLayout;
    private TextView descText, webTab, listTab, detailTab;
    private NestedScrollWebView webView;
    private WebViewScrollView webScroll;
    private ScrollView detailScroll;
    /**
     * Optional; onShow and onDismiss check it for null before calling it.
     */
    private Callback2 listener;
    /**
     * Eight values in GradientDrawable order: x and y radius for top-left, top-right,
     * bottom-right, then bottom-left; set once in the constructor for the current orientation.
     */
    private float[] cornerRadii;

    /**
     * The order matters: cornerRadii must be assigned before createContentView, which reads it for
     * the content background, and the window attributes are applied only after the content view is
     * set.
     */
    private AdDetailDialog(@NonNull Context context, int theme, AdConfig adInfo, String posId) {
        super(context, theme);
        this.context = context;
        this.adInfo = adInfo;
        this.posId = posId;
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setFitsSystemWindows(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 67108864 is FLAG_TRANSLUCENT_STATUS and 1024 is FLAG_FULLSCREEN in
        // WindowManager.LayoutParams.
        window.addFlags(67108864);
        window.addFlags(1024);
        lp.gravity = Gravity.BOTTOM;
        // When getOrientation returns 1 the dialog is a full-width sheet 360dp high at the bottom;
        // otherwise it is a full-height panel 360dp wide on the right.
        if (DensityUtils.getOrientation(context) == 1) {
            lp.width = -1;
            lp.height = DensityUtils.dp2px(context, 360);
            // Only the top two corners are rounded, matching a sheet that rises from the bottom
            // edge.
            this.cornerRadii = new float[]{this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0, 0, 0, 0};
        } else {
            lp.gravity = Gravity.RIGHT;
            lp.width = DensityUtils.dip2px(this.getContext(), 360);
            lp.height = -1;
            // Only the top-left and bottom-left corners are rounded, matching a panel attached to
            // the right edge.
            this.cornerRadii = new float[]{this.cornerRadius, this.cornerRadius, 0, 0, 0, 0, this.cornerRadius, this.cornerRadius};
            // 5894 combines the View flags for immersive-sticky mode with hidden navigation and
            // status bars and a stable fullscreen layout.
            window.getDecorView().setSystemUiVisibility(5894);
        }
        // Colour 0 is fully transparent, so only the rounded content background is visible behind
        // the content.
        window.setBackgroundDrawable(this.createRoundedBackground(0, this.cornerRadii));
        this.setContentView(this.createContentView());
        window.setAttributes(lp);
        this.setOnDismissListener(this);
        this.setOnShowListener(this);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public AdDetailDialog(@NonNull Context context, AdConfig adInfo, String posId) {
        this(context, 0, adInfo, posId);
    }



    /**
     * Builds the block of two small text lines placed as the ListView header and at the top of the
     * description pane; if adInfo or its download info is null, both TextViews stay empty but are
     * still added.
     */
    private View createHeaderView() {
        int pl15 = DensityUtils.dp2px(this.getContext(), 20);
        int pl_too = DensityUtils.dp2px(this.getContext(), 8);
        LinearLayout layout = new LinearLayout(this.getContext());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(-2, -2);
        layout.setLayoutParams(lp);
        LinearLayout infoLayout = new LinearLayout(this.getContext());
        android.widget.LinearLayout.LayoutParams linear = new android.widget.LinearLayout.LayoutParams(-2, -2);
        linear.setMargins(pl15, pl15, pl15, pl_too);
        infoLayout.setLayoutParams(linear);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        TextView table =  new TextView(this.getContext());
        TextView linkText = new TextView(this.getContext());
        this.styleTextView(table);
        this.styleTextView(linkText);
        AdConfig adInfo;
        if (this.adInfo != null) {
            adInfo = this.adInfo;
            if (adInfo.getDownloadInfo() != null) {
                AppAdInfo downloadInfo = this.adInfo.getDownloadInfo();
                // Joins author, ad label and expire time with decoded separators; the expire time
                // is divided by 1024 using long integer division, so 2048 gives 2 and 1500 gives
                // 1.
                StringBuilder sb = (new StringBuilder()).append(downloadInfo.getAuthor()).append(StringDecoder.decode(new byte[]{}, 81));
                sb.append(downloadInfo.getAdLabel()).append(StringDecoder.decode(new byte[]{}, 103));
                sb.append(downloadInfo.getExpireTime() / 1024L).append(StringDecoder.decode(new byte[]{}, 242));
                table.setText(sb.toString());
                linkText.setText(downloadInfo.getLandingUrl());
            }
        }
        infoLayout.addView(table);
        infoLayout.addView(linkText);
        layout.addView(infoLayout);
        return layout;
    }

    /**
     * Shared style for the small info lines: a decoded colour and 11dp text.
     */
    private void styleTextView(TextView text) {
        text.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 138)));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)11);
    }

    /**
     * Builds the permission list; CountAdapter2 receives null when there is no download info.
     */
    private View createListView() {
        ListView listView = new ListView(this.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(0, 0, DensityUtils.dp2px(this.getContext(), 20), DensityUtils.dp2px(this.getContext(), 10));
        View permission = this.createHeaderView();
        listView.addHeaderView(permission);
        AppAdInfo downloadInfo = this.adInfo.getDownloadInfo();
        // adInfo itself is dereferenced here without a check, so this method expects a non-null
        // adInfo.
        CountAdapter2 countAdapter2 =  new CountAdapter2(downloadInfo == null ? null : downloadInfo.getPermissions(), this.getContext());
        listView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        listView.setAdapter(countAdapter2);
        // This second setLayoutParams replaces the AbsListView params set above, so the
        // LinearLayout params with 20dp right and 10dp bottom margins are the ones the view keeps.
        listView.setLayoutParams(lp);
        return listView;
    }

    /**
     * Same two info lines as createHeaderView, but wrapped in a 50dp-high row that is stored in
     * the infoLayout field; the scroll listener in selectTab tests that field's visibility.
     */
    private View createInfoLayout() {
        this.infoLayout =  new LinearLayout(this.getContext());
        android.widget.LinearLayout.LayoutParams infoLine = new android.widget.LinearLayout.LayoutParams(-2, DensityUtils.dp2px(this.getContext(), 50));
        this.infoLayout.setLayoutParams(infoLine);
        // 16 is Gravity.CENTER_VERTICAL, centring the inner text block in the 50dp row.
        this.infoLayout.setGravity(16);
        // This local shadows the infoLayout field; the field is the outer row and this is the
        // inner vertical column.
        LinearLayout infoLayout = new LinearLayout(this.getContext());
        android.widget.LinearLayout.LayoutParams linear = new android.widget.LinearLayout.LayoutParams(-2, -2);
        linear.setMargins(0, DensityUtils.dp2px(this.getContext(), 8), 0, 0);
        infoLayout.setLayoutParams(linear);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        TextView table = new TextView(this.getContext());
        TextView linkText = new TextView(this.getContext());
        this.styleTextView(table);
        this.styleTextView(linkText);
        AdConfig adInfo;
        if (this.adInfo != null) {
            adInfo = this.adInfo;
            if (adInfo.getDownloadInfo() != null) {
                AppAdInfo downloadInfo = this.adInfo.getDownloadInfo();
                StringBuilder sb = (new StringBuilder()).append(downloadInfo.getAuthor()).append(ByteDecoder.decode(new byte[]{}, 136));
                sb.append(downloadInfo.getAdLabel()).append(ByteDecoder.decode(new byte[]{}, 126));
                sb.append(downloadInfo.getExpireTime() / 1024L).append(StringDecoder.decode(new byte[]{}, 240));
                table.setText(sb.toString());
                linkText.setText(downloadInfo.getLandingUrl());
            }
        }
        infoLayout.addView(table);
        infoLayout.addView(linkText);
        this.infoLayout.addView(infoLayout);
        return this.infoLayout;
    }

    /**
     * Index 1 shows the permission list, 2 shows the description, and any other value (0 from the
     * web tab) shows the web pane; each branch recolours all three labels and sets the matching
     * bar visible.
     */
    private void selectTab(int index) {
        View layout;
        if (index == 1) {
            this.listTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 45)));
            this.webTab.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 239)));
            this.detailTab.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 62)));
            this.listView.setVisibility(View.VISIBLE);
            this.webScroll.setVisibility(View.GONE);
            this.detailScroll.setVisibility(View.GONE);
            this.indicatorList.setVisibility(View.VISIBLE);
            this.indicatorList.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 9)));
            // 4 is View.INVISIBLE, which keeps the bar's space in the layout while hiding it.
            this.indicatorWeb.setVisibility(4);
            // The branch leaves one remaining indicator in layout, which the shared line after the
            // if-chain hides.
            layout = this.indicatorDetail;
    } else if (index == 2) {
            this.detailTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 239)));
            this.webTab.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 57)));
            this.listTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 6)));
            this.detailScroll.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
            this.webScroll.setVisibility(View.GONE);
            this.indicatorDetail.setVisibility(View.VISIBLE);
            this.indicatorDetail.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 84)));
            this.indicatorWeb.setVisibility(4);
            layout = this.indicatorList;
        } else {
            this.webTab.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 250)));
            this.listTab.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 83)));
            this.detailTab.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 41)));
            this.listView.setVisibility(View.GONE);
            this.detailScroll.setVisibility(View.GONE);
            this.webScroll.setVisibility(View.VISIBLE);
            this.indicatorWeb.setVisibility(View.VISIBLE);
            this.indicatorWeb.setBackgroundColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 228)));
            this.indicatorList.setVisibility(4);
            this.indicatorDetail.setVisibility(4);
            // Registered each time the web tab is selected, replacing any earlier listener; on
            // every scroll it reports whether any part of the info row is still visible inside the
            // scroll view.
            this.webScroll.setOnScrollChangeListener(new WebViewScrollView.OnScrollChangeListener() {
                public void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Rect rect = new Rect();
                    AdDetailDialog.getWebScroll(AdDetailDialog.this).getHitRect(rect);
                    // getLocalVisibleRect overwrites rect with the row's visible part and returns
                    // false when none of the row is on screen.
                    AdDetailDialog.getWebScroll(AdDetailDialog.this).setIsRecLayoutShow(AdDetailDialog.this.infoLayout.getLocalVisibleRect(rect));
                }
            });
            // The web branch hides both other indicators itself, so it returns before the shared
            // hide below.
            return;
        }

        // Hides the indicator the list or description branch left over: indicatorDetail for index
        // 1, indicatorList for index 2.
        layout.setVisibility(4);
    }

    /**
     * Creates the web view with wide viewport, zoom controls and overview mode, attaches
     * AdWebViewClient, and loads the download URL only when download info exists.
     */
    private NestedScrollWebView createWebView() {
        NestedScrollWebView webView = new NestedScrollWebView(this.getContext());
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setLoadWithOverviewMode(true);
        }
        LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(-1, -2);
        webView.setLayoutParams(lp);
        AdWebViewClient webClient =  new AdWebViewClient(this.getContext(), webView, webView, false, false, this.adInfo);
        webView.setWebViewClient(webClient);
        // Runs after the view is attached: sets the web view height to 800dp, then scrolls the
        // outer scroll view down 800 pixels and back to 0, leaving it at the top.
        webView.post(new Runnable() {
            public void run() {
                if (webView != null) {
                    ViewGroup.LayoutParams lp = webView.getLayoutParams();
                    lp.height = DensityUtils.dp2px(AdDetailDialog.this.getContext(), 800);
                    webView.setLayoutParams(lp);
                    AdDetailDialog.getWebScroll(AdDetailDialog.this).smoothScrollTo(0, 800);
                    AdDetailDialog.getWebScroll(AdDetailDialog.this).smoothScrollTo(0, 0);
                }

            }
        });
        // Passes the web view's top or bottom over-scroll state to the outer WebViewScrollView so
        // the two can share nested scrolling.
        webView.setOnOverScrollListener(new NestedScrollWebView.OnOverScrollListener() {
            public void onOverScrolled(NestedScrollWebView webView, boolean isTop) {
                AdDetailDialog.getWebScroll(AdDetailDialog.this).setIsWebViewOnTop(isTop);
            }
        });
        if (this.adInfo != null && this.adInfo.getDownloadInfo() != null) {
            webView.loadUrl(this.adInfo.getDownloadInfo().getDownloadUrl());
        }

        return webView;
    }

    /**
     * Builds the whole dialog body as a vertical stack: the tab bar with underline bars, then the
     * web, list and description panes; each pane is added visible, and selectTab later leaves only
     * one visible.
     */
    private View createContentView() {
        LinearLayout contentView =  new LinearLayout(this.getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Uses the same cornerRadii as the window background so the coloured body follows the
        // window's rounded corners.
        Drawable background = this.createRoundedBackground(Color.parseColor(StringDecoder.decode(new byte[]{}, 212)), this.cornerRadii);
        contentView.setBackgroundDrawable(background);
        RelativeLayout topTab =  new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams  topLayout = new RelativeLayout.LayoutParams(-2, -2);
        int pa15 = DensityUtils.dp2px(this.getContext(), 20);
        int pa23 = DensityUtils.dp2px(this.getContext(), 23.33F);
        int pa26 = DensityUtils.dp2px(this.getContext(), 26);
        int pa233 = DensityUtils.dp2px(this.getContext(), 23.33F);
        this.webTab = new TextView(this.getContext());
        this.webTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        this.webTab.setText(StringDecoder.decode(new byte[]{}, 104));
        // The web tab gets its id from View.generateViewId while the other views use
        // AdUtils3.nextId; the RIGHT_OF rules below need each id to be set before it is
        // referenced.
        this.webTab.setId(View.generateViewId());
        this.webTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 78)));
        RelativeLayout.LayoutParams webTabParam = new RelativeLayout.LayoutParams(-2, -2);
        webTabParam.leftMargin = pa15;
        webTabParam.topMargin = pa23;
        webTabParam.bottomMargin = pa233;
        // 0x14 is RelativeLayout.ALIGN_PARENT_START, so the web tab is the leftmost tab.
        webTabParam.addRule(0x14);
        topTab.addView(this.webTab, webTabParam);
        this.listTab =  new TextView(this.getContext());
        this.listTab.setText(ByteDecoder.decode(new byte[]{}, 253));
        this.listTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        this.listTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 192)));
        this.listTab.setId(AdUtils3.nextId());
        RelativeLayout.LayoutParams  listTabParam = new RelativeLayout.LayoutParams(-2, -2);
        listTabParam.leftMargin = pa15;
        listTabParam.topMargin = pa23;
        listTabParam.bottomMargin = pa233;
        // Rule 1 is RIGHT_OF, chaining tabs left to right: web, then list, then detail.
        listTabParam.addRule(1, this.webTab.getId());
        topTab.addView(this.listTab, listTabParam);
        this.detailTab = new TextView(this.getContext());
        this.detailTab.setText(StringDecoder.decode(new byte[]{}, 74));
        this.detailTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        this.detailTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 237)));
        this.detailTab.setId(AdUtils3.nextId());
        RelativeLayout.LayoutParams  detailTabParam = new RelativeLayout.LayoutParams(-2, -2);
        detailTabParam.leftMargin = pa15;
        detailTabParam.topMargin = pa23;
        detailTabParam.bottomMargin = pa233;
        detailTabParam.addRule(1, this.listTab.getId());
        topTab.addView(this.detailTab, detailTabParam);
        ImageView close = new ImageView(this.getContext());
        close.setBackground(AssetDrawableLoader.loadDrawable(this.getContext(), StringDecoder.decode(new byte[]{}, 23)));
        RelativeLayout.LayoutParams  img = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this.getContext(), 25), DensityUtils.dip2px(this.getContext(), 25));
        // Rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL, pinning the 25dp close icon
        // to the right edge of the tab bar, 26dp from it.
        img.addRule(11);
        img.addRule(15);
        img.rightMargin = pa26;
        topTab.addView(close, img);
        topTab.setId(AdUtils3.nextId());
        RelativeLayout tab =  new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(-1, -2);
        tab.addView(topTab, topLayout);
        View topLine =  new View(this.getContext());
        topLine.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 169)));
        RelativeLayout.LayoutParams webLine = new RelativeLayout.LayoutParams(-1, DensityUtils.dp2px(this.getContext(), 1));
        // Rule 3 is BELOW, so the 1dp divider and the three underline bars all sit directly under
        // the tab row.
        webLine.addRule(3, topTab.getId());
        tab.addView(topLine, webLine);
        this.indicatorWeb = new View(this.getContext());
        this.indicatorWeb.setBackgroundColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 1)));
        RelativeLayout.LayoutParams  webListLine = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this.getContext(), 55), DensityUtils.dp2px(this.getContext(), 1));
        webListLine.addRule(3, topTab.getId());
        webListLine.leftMargin = DensityUtils.dp2px(this.getContext(), 20);
        tab.addView(this.indicatorWeb, webListLine);
        this.indicatorList = new View(this.getContext());
        this.indicatorList.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 103)));
        RelativeLayout.LayoutParams  indiListLine = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this.getContext(), 55), DensityUtils.dp2px(this.getContext(), 1));
        indiListLine.addRule(3, topTab.getId());
        // The three 55dp bars sit at fixed left margins of 20, 108 and 190dp, which are set by
        // hand to line up under the web, list and detail tabs.
        indiListLine.leftMargin = DensityUtils.dp2px(this.getContext(), 108);
        tab.addView(this.indicatorList, indiListLine);
        this.indicatorDetail = new View(this.getContext());
        this.indicatorDetail.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 166)));
        RelativeLayout.LayoutParams  detailListLine = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this.getContext(), 55), DensityUtils.dp2px(this.getContext(), 1));
        detailListLine.addRule(3, topTab.getId());
        detailListLine.leftMargin = DensityUtils.dp2px(this.getContext(), 190);
        tab.addView(this.indicatorDetail, detailListLine);
        contentView.addView(tab, rel);
        android.widget.LinearLayout.LayoutParams webLinear;
        this.webScroll = new WebViewScrollView(this.getContext());

        android.widget.LinearLayout.LayoutParams webScrollLine = new android.widget.LinearLayout.LayoutParams(-1, -2);
        webScrollLine.setMargins(DensityUtils.dp2px(this.getContext(), 20), 0, DensityUtils.dp2px(this.getContext(), 8), 0);
        // webScroll must exist before createWebView, because the web view's listeners read it
        // through getWebScroll.
        this.webView = this.createWebView();
        this.listView = this.createListView();
        LinearLayout layout = new LinearLayout(this.context);
        layout.setFocusableInTouchMode(true);
        layout.setFocusable(true);
        webLinear = new LinearLayout.LayoutParams(-1, -2);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(this.createInfoLayout());
        layout.addView(this.webView);
        // The info row and the web view scroll together inside webScroll, so scrolling the page
        // can move the info row off screen, which the selectTab listener detects.
        this.webScroll.addView(layout, webLinear);
        contentView.addView(this.webScroll, webScrollLine);
        contentView.addView(listView);
        this.detailScroll = new ScrollView(this.context);
        LinearLayout detailLayout = new LinearLayout(this.context);
        detailLayout.setOrientation(LinearLayout.VERTICAL);
        detailLayout.addView(this.createHeaderView());
        this.descText = new TextView(this.context);
        this.descText.setTextColor(ColorUtils2.parseColor(StringDecoder.decode(new byte[]{}, 50)));
        this.descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Text comes from getPlainContent when download info exists; otherwise descText stays
        // empty.
        PostInfo postInfo = this.adInfo.getDownloadInfo();
        if (postInfo != null) {
            String title = postInfo.getPlainContent();
            this.descText.setText(title);
        }

        LinearLayout.LayoutParams descLine = new LinearLayout.LayoutParams(-1, -2);
        // A 20dp right padding on the scroll view balances the 20dp left margin given to the
        // description text.
        this.detailScroll.setPadding(0, 0, DensityUtils.dip2px(this.context, 20), 0);
        android.widget.LinearLayout.LayoutParams detailLine = new android.widget.LinearLayout.LayoutParams(-2, -2);
        detailLine.leftMargin = DensityUtils.dp2px(this.getContext(), 20);
        detailLayout.addView(this.descText, detailLine);
        this.detailScroll.addView(detailLayout);
        contentView.addView(this.detailScroll, new LinearLayout.LayoutParams(-1, -2));
        // Tab clicks map to the indices selectTab expects: web 0, list 1, detail 2.
        this.webTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectTab(0);
            }
        });
        this.listTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectTab(1);
            }
        });
        this.detailTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectTab(2);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
        return contentView;
    }

    /**
     * Builds a solid-colour GradientDrawable with per-corner radii; the radii array must hold
     * eight values.
     */
    public Drawable createRoundedBackground(int color, float[] radii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(radii);
        return gradientDrawable;
    }

    /**
     * Has no effect if the dialog is already showing; any Throwable from tab selection or showing
     * is logged and not rethrown.
     */
    public void showAtTab(int index) {
        try {
            if (!this.isShowing()) {
                // Resets the info row flag before a new show, since the scroll listener only
                // updates it while the web pane scrolls.
                this.webScroll.setIsRecLayoutShow(true);
                this.selectTab(index);
                // Shows through ActivityUtils.safeShow with the context, and calls Dialog.show on
                // super from inside the task.
                ActivityUtils.safeShow(new ShowTask() {
                    public void show() {
                        AdDetailDialog.super.show();
                    }
                }, this.context);
            }
        } catch (Throwable t) {
            VADLog.print(t);
        }

    }

    /**
     * Static accessor used by the anonymous listeners in this class to reach the private scroll
     * view.
     */
    public static WebViewScrollView getWebScroll(AdDetailDialog dialog) {
        return dialog.webScroll;
    }

    /**
     * Static entry point to selectTab; unlike showAtTab it neither checks isShowing nor resets the
     * info row flag.
     */
    public static void switchTab(AdDetailDialog dialog, int index) {
        dialog.selectTab(index);
    }

    public static LinearLayout getInfoLayout(AdDetailDialog dialog) {
        return dialog.infoLayout;
    }

    /**
     * Replacing the listener affects only the next show or dismiss callback.
     */
    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    /**
     * Runs for every dismiss path, including the close icon, a tap outside and back, because
     * cancelling also dismisses.
     */
    public void onDismiss(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.dismiss();
        }

        // Reported after the listener call, even when no listener is set.
        AdReportUtil2.reportAdAction2(this.adInfo, this.posId);
    }

    /**
     * Called once each time the dialog window is shown; the listener runs first, then the show
     * report is sent.
     */
    public void onShow(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onShow();
        }

        AdReportUtil2.reportAdMessage(this.adInfo, this.posId);
    }

    /**
     * Callback the host sets with setListener to learn when the dialog is shown and dismissed.
     */
    public interface Callback2 {
        void dismiss();

        void onShow();
    }
}

/*
 * Builds an app-ad card view and fills it from an ad model. The constructor creates every child
 * view once, adds each to the inherited `container`, and lays it out with RelativeLayout rules
 * that differ between the compact and the full layout. `updateCloseVisibility` is the entry point
 * that binds data. It stores the ad and the report source that the info-link click handlers read
 * later, loads the icon image, shows or hides the rating and info rows, and sets up the action
 * button's text and click routing. The size and radius getters give the container its fixed card
 * dimensions for each layout.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.card.RatingBar;
import com.vivo.ad.model.AdBodyConfig;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.RewardAdConfig;
import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.AdVisibilityUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

import org.json.JSONObject;

/**
 * The `compact` flag, `container`, `adItem`, `reportSource` and `onWidgetClickListener` used
 * throughout are inherited, because none of them is declared in this class.
 */
public class NativeCardView extends AdContainerView {

    private RoundedImageView icon;
    private LinearLayout ratingRow;
    private RatingBar ratingBar;
    private TextView ratingText;
    private TextView titleText;
    private TextView adTagText;
    private BigCardView actionButton;
    private TextView developerText;
    private TextView sizeText;
    private TextView versionText;
    private TextView privacyText;
    private TextView permissionText;
    private TextView instructionText;

    /**
     * `super` runs first, so `compact` and `container` are usable by the time `initViews` builds
     * the children.
     */
    public NativeCardView(Context context, boolean isCompact) {
        super(context, isCompact);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);

        initViews();
    }

    /**
     * The order matters because later views are anchored to earlier ones by id. The icon must
     * exist before the title, rating, info and ad-tag views, all of which reference
     * `icon.getId()`. The title must exist before the compact info row, which aligns to
     * `titleText`.
     */
    private void initViews() {
        initIcon();
        initTitle();
        initRating();
        initInfoViews();
        initAdTag();
        initActionButton();
    }

    /**
     * The ad tag is centred below the icon, 15.33 dp down in the compact layout and 80.66 dp down
     * in the full one, so that it clears the rows stacked under the icon.
     */
    private void initAdTag() {
        adTagText = new TextView(getContext());
        adTagText.setId(AdUtils3.nextId());
        adTagText.setIncludeFontPadding(false);
        adTagText.setText(OOooOO0.OOo0o0O(new byte[]{}, 113));
        adTagText.setTextColor(0xff999999);
        adTagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        RelativeLayout.LayoutParams adTagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adTagParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Both branches add the same BELOW rule; only the top margin differs between the layouts.
        if (compact) {
            adTagParams.addRule(RelativeLayout.BELOW, icon.getId());
            adTagParams.topMargin = DensityUtils.dip2px(getContext(), 15.33f);
        } else {
            adTagParams.addRule(RelativeLayout.BELOW, icon.getId());
            adTagParams.topMargin = DensityUtils.dip2px(getContext(), 80.66f);
        }
        container.addView(adTagText, adTagParams);
    }

    /**
     * The icon is a 60 dp square with 12 dp rounded corners. Other views lay themselves out
     * relative to its generated id.
     */
    private void initIcon() {
        int iconWidth = DensityUtils.dip2px(getContext(), 60);
        icon = new RoundedImageView(getContext(), DensityUtils.dip2px(getContext(), 12));
        icon.setId(AdUtils3.nextId());
        // Clearing the listener and clickability keeps taps on the icon from being handled by the
        // icon itself.
        icon.setOnClickListener(null);
        icon.setClickable(false);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        // The compact layout pins the icon to the top-left with fixed margins, so the title and
        // rating can sit to its right. The full layout centres it horizontally at the top.
        if (compact) {
            iconParams.topMargin = DensityUtils.dip2px(getContext(), 32);
            iconParams.leftMargin = DensityUtils.dip2px(getContext(), 18);
        } else {
            iconParams.topMargin = DensityUtils.dip2px(getContext(), 16.16f);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        container.addView(icon, iconParams);
    }

    /**
     * The title is a single line ellipsized at the end, so long titles never wrap into the rows
     * below.
     */
    private void initTitle() {
        titleText = new TextView(getContext());
        titleText.setId(AdUtils3.nextId());
        titleText.setIncludeFontPadding(false);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        titleText.setTextColor(0xff333333);
        titleText.setSingleLine(true);
        // The compact title shares its row with the icon, so it is capped at 8 ems instead of 11.
        titleText.setMaxEms(compact ? 8 : 11);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (compact) {
            titleTextParams.addRule(RelativeLayout.ALIGN_TOP, icon.getId());
            titleTextParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
            titleTextParams.leftMargin = DensityUtils.dip2px(getContext(), 8);
        } else {
            titleTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleTextParams.addRule(RelativeLayout.BELOW, icon.getId());
            titleTextParams.topMargin = DensityUtils.dip2px(getContext(), 15.66f);
        }
        container.addView(titleText, titleTextParams);
    }

    /**
     * The action button fills the card's width and is pinned to the bottom, with 4 dp on each
     * side. It is 123.67 dp tall in the compact layout and 103 dp in the full one.
     */
    private void initActionButton() {
        actionButton = new BigCardView(getContext());
        actionButton.setBigCardMode(1);
        // The background has 14 dp rounded corners and a translucent black fill, whose alpha byte
        // is 0x0D.
        actionButton.setBackground(AdUtils3.createBackground((float[]) null, (float) DensityUtils.dp2px(getContext(), 14), 0x0D000000));
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getContext(), compact ? 123.67f : 103));
        int btnMarginS = DensityUtils.dip2px(getContext(), 4);
        btnParams.setMargins(btnMarginS, btnMarginS, btnMarginS, btnMarginS);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(actionButton, btnParams);
    }

    /**
     * The rating row holds a RatingBar followed by a numeric label. It starts invisible and is
     * shown only once the bound ad has download info.
     */
    private void initRating() {
        ratingRow = new LinearLayout(getContext());
        ratingRow.setOrientation(LinearLayout.HORIZONTAL);
        ratingRow.setGravity(Gravity.CENTER);
        ratingRow.setId(AdUtils3.nextId());
        ratingBar = new RatingBar(getContext());
        ratingBar.setFirstNoMargin(true);
        // Stars are sized 10 by 10 with rating 0, so the empty row has a defined size before any
        // data arrives.
        ratingBar.setStarSize(10, 10);
        ratingBar.setRating(0);
        ratingRow.addView(ratingBar);
        LinearLayout.LayoutParams ratingTextParams = new LinearLayout.LayoutParams(-2, -2);
        ratingTextParams.setMargins(
                DensityUtils.dip2px(getContext(), 3),
                0,
                0, 0);
        ratingText = new TextView(getContext());
        ratingText.setIncludeFontPadding(false);
        ratingText.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 0)));
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        ratingRow.addView(ratingText, ratingTextParams);
        // In the compact layout, the row wraps its content and sits 55 dp from the top, right of
        // the icon. In the full layout, it spans the width and is centred 42.66 dp below the icon.
        RelativeLayout.LayoutParams ratingRowParams;
        if (compact) {
            ratingRowParams = new RelativeLayout.LayoutParams(-2, -2);
            ratingRowParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
            ratingRowParams.leftMargin = DensityUtils.dip2px(getContext(), 9);
            ratingRowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ratingRowParams.topMargin = DensityUtils.dip2px(getContext(), 55);
        } else {
            ratingRowParams = new RelativeLayout.LayoutParams(-1, -2);
            ratingRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ratingRowParams.addRule(RelativeLayout.BELOW, icon.getId());
            ratingRowParams.topMargin = DensityUtils.dip2px(getContext(), 42.66f);
        }
        container.addView(ratingRow, ratingRowParams);
        // The row is made INVISIBLE rather than GONE, so its space stays reserved and the views
        // anchored nearby do not shift when it appears.
        ratingRow.setVisibility(View.INVISIBLE);
    }

    /**
     * This creates six small info texts: developer, size, version and three clickable links. It
     * then arranges them either as two anchored rows in the compact layout or as one horizontal
     * LinearLayout centred below the icon.
     */
    public void initInfoViews() {
        developerText = new TextView(getContext());
        developerText.setId(AdUtils3.nextId());
        developerText.setIncludeFontPadding(false);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        developerText.setTextColor(0x59000000);
        developerText.setSingleLine(true);
        developerText.setMaxEms(5);
        developerText.setEllipsize(TextUtils.TruncateAt.END);
        // The divider is drawn as a right compound drawable with 4 dp padding, which separates
        // this text from the next one in the row.
        developerText.setCompoundDrawables(null, null, createDivider(), null);
        developerText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        sizeText = new TextView(getContext());
        sizeText.setId(AdUtils3.nextId());
        sizeText.setIncludeFontPadding(false);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        sizeText.setTextColor(0x59000000);
        sizeText.setMaxLines(1);
        sizeText.setGravity(Gravity.CENTER);
        sizeText.setMaxEms(4);
        // Size text is ellipsized in the middle and capped at 4 ems, so both ends of an overlong
        // value stay visible.
        sizeText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sizeText.setCompoundDrawables(null, null, createDivider(), null);
        sizeText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        versionText = new TextView(getContext());
        versionText.setId(AdUtils3.nextId());
        versionText.setIncludeFontPadding(false);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        versionText.setTextColor(0x59000000);
        versionText.setSingleLine(true);
        versionText.setMaxEms(4);
        versionText.setEllipsize(TextUtils.TruncateAt.END);
        // In the compact layout, the version text ends the first row, with the links starting a
        // new row below. It therefore gets no trailing divider. In the full layout, more items
        // follow it, so it keeps one.
        if (!compact) {
            versionText.setCompoundDrawables(null, null, createDivider(), null);
            versionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        }

        privacyText = new TextView(getContext());
        privacyText.setId(AdUtils3.nextId());
        privacyText.setIncludeFontPadding(false);
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyText.setTextColor(0x59000000);
        privacyText.setText(OOooOO0.OOo0o0O(new byte[]{}, 116));
        privacyText.setCompoundDrawables(null, null, createDivider(), null);
        privacyText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        // The three link handlers each report the ad action for the currently bound `adItem` and
        // `reportSource`, then call `reportAction` with their own index: 0, 1 or 2. Before the
        // first successful bind, those fields hold whatever the superclass left in them.
        privacyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtil2.reportAdAction(adItem, reportSource);
                reportAction(0);
            }
        });

        permissionText = new TextView(getContext());
        permissionText.setId(AdUtils3.nextId());
        permissionText.setIncludeFontPadding(false);
        permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        permissionText.setTextColor(0x59000000);
        permissionText.setText(OOo0o0O.OOo0o0O(new byte[]{}, 175));
        permissionText.setCompoundDrawables(null, null, createDivider(), null);
        permissionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        permissionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtil2.reportAdAction(adItem, reportSource);
                reportAction(1);
            }
        });

        instructionText = new TextView(getContext());
        instructionText.setIncludeFontPadding(false);
        instructionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        instructionText.setTextColor(0x59000000);
        instructionText.setText(OOooOO0.OOo0o0O(new byte[]{}, 15));
        instructionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtil2.reportAdAction(adItem, reportSource);
                reportAction(2);
            }
        });

        // `infoViewParams` and `infoView` are reused by each compact step. Whatever they hold when
        // the branch ends is what the shared `addView` after the if-else adds.
        RelativeLayout.LayoutParams infoViewParams = null;
        View infoView = null;
        // Compact row one starts at the title's left edge, 74 dp from the top, with size and
        // version chained to the right. Every item aligns its top with the developer text.
        if (compact) {
            infoViewParams = new RelativeLayout.LayoutParams(-2, -2);
            infoViewParams.addRule(RelativeLayout.ALIGN_LEFT, titleText.getId());
            infoViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            infoViewParams.topMargin = DensityUtils.dip2px(getContext(), 74);
            infoView = developerText;
            container.addView(infoView, infoViewParams);

            infoViewParams = new RelativeLayout.LayoutParams(-2, -2);
            infoViewParams.addRule(RelativeLayout.ALIGN_TOP, developerText.getId());
            infoViewParams.addRule(RelativeLayout.RIGHT_OF, developerText.getId());
            infoViewParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            infoView = sizeText;
            container.addView(infoView, infoViewParams);

            infoViewParams = new RelativeLayout.LayoutParams(-2, -2);
            infoViewParams.addRule(RelativeLayout.ALIGN_TOP, developerText.getId());
            infoViewParams.addRule(RelativeLayout.RIGHT_OF, sizeText.getId());
            infoViewParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            infoView = versionText;
            container.addView(infoView, infoViewParams);

            // Compact row two starts under the developer text, and the permission and instruction
            // links are chained to its right with 4 dp gaps.
            infoViewParams = new RelativeLayout.LayoutParams(-2, -2);
            infoViewParams.addRule(RelativeLayout.ALIGN_LEFT, developerText.getId());
            infoViewParams.addRule(RelativeLayout.BELOW, developerText.getId());
            infoView = privacyText;
            container.addView(infoView, infoViewParams);

            infoViewParams = new RelativeLayout.LayoutParams(-2, -2);
            infoViewParams.addRule(RelativeLayout.RIGHT_OF, privacyText.getId());
            infoViewParams.addRule(RelativeLayout.ALIGN_TOP, privacyText.getId());
            infoViewParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            infoView = permissionText;
            container.addView(infoView, infoViewParams);

            infoViewParams = new RelativeLayout.LayoutParams(-2, -2);
            infoViewParams.addRule(RelativeLayout.RIGHT_OF, permissionText.getId());
            infoViewParams.addRule(RelativeLayout.ALIGN_TOP, permissionText.getId());
            infoViewParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            // The instruction text is not added here. The `addView` after the if-else adds it with
            // these params.
            infoView = instructionText;
        } else {
            // In the full layout, all six texts share one horizontal group. Every item but the
            // first gets a 4 dp left margin from the same params object. The group is centred 62
            // dp below the icon.
            LinearLayout.LayoutParams infoViewsParams = new LinearLayout.LayoutParams(-2, -2);
            infoViewsParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            LinearLayout infoViewGroup = new LinearLayout(getContext());
            infoViewGroup.setId(AdUtils3.nextId());
            infoViewGroup.setOrientation(LinearLayout.HORIZONTAL);
            infoViewGroup.addView(developerText);
            infoViewGroup.addView(sizeText, infoViewsParams);
            infoViewGroup.addView(versionText, infoViewsParams);
            infoViewGroup.addView(privacyText, infoViewsParams);
            infoViewGroup.addView(permissionText, infoViewsParams);
            infoViewGroup.addView(instructionText, infoViewsParams);
            infoViewParams = new RelativeLayout.LayoutParams(-2, -2);
            infoViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            infoViewParams.addRule(RelativeLayout.BELOW, icon.getId());
            infoViewParams.topMargin = DensityUtils.dip2px(getContext(), 62);
            infoView = infoViewGroup;
        }
        // This single `addView` finishes either branch, adding the instruction text in the compact
        // layout or the whole group in the full one.
        container.addView(infoView, infoViewParams);
    }

    /**
     * This forwards a countdown value and cancel flag straight to the action button, which renders
     * the count text.
     */
    @Override
    public void onStateChanged(int millis, boolean cancelable) {
        actionButton.setCountText(millis, cancelable);
    }

    /**
     * This binds an ad to the card after the superclass has handled close visibility. It returns
     * early without touching any child view when the model, its control info or its body config is
     * null, or when the body config reports an unsupported mode. In those cases, the previous ad's
     * content and the stored `adItem` stay in place.
     */
    @Override
    public void updateCloseVisibility(AdConfig adModel, String sourceStr) {
        super.updateCloseVisibility(adModel, sourceStr);
        if (adModel == null || adModel.getControlInfo() == null) {
            return;
        }
        AdBodyConfig showType = adModel.getBodyConfig();
        if (showType == null || !showType.isSupportedMode()) {
            return;
        }
        // These are stored only after the checks pass, so the link click handlers always see the
        // last ad that was fully bound.
        this.reportSource = sourceStr;
        this.adItem = adModel;
        int adStyle = adModel.getViewType();
        // This passes whether the view type is 6; the second argument is always false here.
        setLabelText(adStyle == 6, false);
        String imageUrl = AdUtils.getDownloadUrl(adModel);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The image load is skipped when the URL is empty. Its callbacks set the icon from
            // either a decoded bitmap or raw bytes plus a file, whichever the loader delivers.
            ImageLoader2.getInstance().loadImageWithCallback(imageUrl, new ImageLoadCallback() {

                @Override
                public void onBitmapLoaded(String uri, Bitmap bitmap) {
                    icon.setImageBitmap(bitmap);
                }

                @Override
                public void onDataLoaded(String uri, byte[] bytes, File file) {
                    icon.setImageData(bytes, file);
                }
            });
        }
        // The ad tag is shown only when both conditions hold. Otherwise it is made INVISIBLE,
        // keeping its layout space.
        adTagText.setVisibility(adModel.isNativeVideo() && AdVisibilityUtils.canShowAdTag(adModel) ? View.VISIBLE : View.INVISIBLE);
        String title = AdUtils.getAdTitle(adModel);
        titleText.setText(title);
        // Without download info, the rating row is hidden. With it, the numeric label uses
        // `String.valueOf`, so a rating of 4.5f shows as "4.5" next to the stars.
        AppAdInfo appAppInfo = adItem.getDownloadInfo();
        if (appAppInfo == null) {
            ratingRow.setVisibility(INVISIBLE);
        } else {
            ratingRow.setVisibility(VISIBLE);
            float rating = appAppInfo.getRating();
            ratingBar.setRating(rating);
            ratingText.setText(String.valueOf(rating));
        }
        // The info row needs all three conditions. The `appAppInfo` null check also guards the
        // dereferences in the block below.
        boolean isShowInfo = adModel.isNativeVideo() && appAppInfo != null && AdCheckUtils.canShowAppInfo(adModel);
        if (isShowInfo) {
            String landingUrl = appAppInfo.getLandingUrl();
            developerText.setText(landingUrl);
            // Integer division by 1024 drops the remainder before the suffix is appended. For
            // example, a value of 2,048,000 yields 2000, and 1,500 yields 1.
            long size = appAppInfo.getExpireTime();
            sizeText.setText(size / 1024 + OOooOO0.OOo0o0O(new byte[]{}, 90));
            versionText.setText(OOooOO0.OOo0o0O(new byte[]{}, 133) + appAppInfo.getAdLabel());
            privacyText.setVisibility(VISIBLE);
            permissionText.setVisibility(VISIBLE);
            instructionText.setVisibility(VISIBLE);
        } else {
            developerText.setVisibility(INVISIBLE);
            sizeText.setVisibility(INVISIBLE);
            versionText.setVisibility(INVISIBLE);
            privacyText.setVisibility(INVISIBLE);
            permissionText.setVisibility(INVISIBLE);
            instructionText.setVisibility(INVISIBLE);
        }
        // The button is bound before its text is set. A `RewardAdConfig` starts the countdown from
        // its skip time with cancel set to false; any other config gets the standard action text
        // for the view type.
        actionButton.bindAd(adItem);
        if (showType instanceof RewardAdConfig) {
            onStateChanged(((RewardAdConfig) showType).getSkipTime(), false);
        } else {
            setCommonActionText(adStyle);
        }
        // Only vertical layouts install a container click listener. It tags the click source as
        // 1001 on non-null models and then forwards the click to the widget listener, if one is
        // set.
        if (showType.isLayoutVertical()) {
            container.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onWidgetClick(View view, AdModel adModel) {
                    if (adModel != null) {
                        adModel.setClickSource(1001);
                    }
                    if (onWidgetClickListener != null) {
                        onWidgetClickListener.onAdWidgetClick(view, adModel);
                    }
                }
            });
        }
    }

    /**
     * This delegates to the action button, which picks its label from the given ad view type.
     */
    public void setCommonActionText(int adStyle) {
        actionButton.setCommonActionText(adStyle);
    }

    /**
     * The button receives the inherited `onWidgetClickListener` field, not the argument, so it
     * gets whatever value the super call leaves there. Calling this before or after binding both
     * work, because the button holds its own reference.
     */
    @Override
    public void setOnAdWidgetClickListener(AdWidgetClickListener listener) {
        super.setOnAdWidgetClickListener(listener);
        actionButton.setOnADWidgetClickListener(onWidgetClickListener);
    }

    /**
     * The card is 269 dp tall in the compact layout and 301.33 dp in the full one.
     */
    @Override
    public int getContainerHeight() {
        return DensityUtils.dip2px(getContext(), compact ? 269 : 301.33f);
    }

    /**
     * The width is 304 dp in both layouts; only the height depends on `compact`.
     */
    @Override
    public int getContainerWidth() {
        return DensityUtils.dip2px(getContext(), 304);
    }

    @Override
    public int getContainerRadius() {
        return DensityUtils.dip2px(getContext(), 18);
    }

    /**
     * This returns view information built from the action button alone, not from the whole card.
     */
    @Override
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfo(actionButton);
    }
}

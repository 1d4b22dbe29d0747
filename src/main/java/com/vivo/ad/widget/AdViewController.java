/*
 * Builds and drives one ad view, either a looping or one-shot animation loaded from the ad cache
 * or a rounded text button, and turns touches on it into slide or tap callbacks. The constructor
 * builds the animated view only when the ad is valid and cached; otherwise contentView stays null
 * until createActionView builds the text button. Touches are tracked through the BannerHandler set
 * by setDataProvider, which is reset on each press and fed every point. setVisible pushes one flag
 * to the shake controller, data provider, animated view and click handler. Whichever view was
 * built last is the one the lifecycle and query methods act on.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.card.ImageUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdSize;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.ad.model.SlideConfig;
import com.vivo.ad.model.TextStyleInfo;
import com.vivo.mobilead.cache2.CacheManager;
import com.airbnb.lottie.TextDelegate;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.unified.base.ad.interaction.AdActionListener;
import com.vivo.ad.view.AdTextBase;
import com.vivo.mobilead.unified.base.template.BannerHandler;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdUtils2;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;

import java.util.HashMap;

import obfuscation.strings.runtime.codec.decoder.ByteDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder;

public class AdViewController {
    private static final String logTag = ByteDecoder.decode(new byte[]{}, 22);

    /**
     * Holds the AnimationAdView from setupLottieView or the AdTextBase from createActionView; the
     * later call replaces the earlier one, and it stays null if neither ran.
     */
    private Context context;
    private View contentView;
    // Maximum finger travel that still counts as a tap
    private double clickThreshold;

    /**
     * Optional; every use is null-checked, so without it slides are never reported and the offset
     * and size queries return 0.
     */
    private BannerHandler dataProvider;
    private ClickHandler interactionHandler;
    /**
     * Created only for download ads in setupLottieView; the shake getters return 0 while it is
     * null.
     */
    private ShakeController shakeManager;

    private AdActionListener listener;
    private BaseAdInfo adModel;
    private AdWidgetClickListener widgetListener;

    /**
     * Starts at -1; the touch listener only compares it with 2, for adType 5 ads.
     */
    private int clickType = -1;

    /**
     * While true the touch listener returns false without handling the event; setVisible also
     * forwards it to the shake, tracking and click helpers.
     */
    private boolean visible;
    private int index = -1;
    /**
     * Multiplies the hit-test geometry in checkTouchInside; setScale keeps it positive and it
     * starts at 1.
     */
    private float scale = 1f;
    /**
     * Copied into every AdModel the touch listener sends and into the shake controller, which
     * reads it once at setup.
     */
    private String sourceId = ByteDecoder.decode(new byte[]{}, 149);

    /**
     * Keeps the listeners and ad model, then builds the animated view only if the ad is non-null,
     * reports itself valid, and the cache holds an entry under its title. The title is both the
     * cache key and the value getAdId returns.
     */
    public AdViewController(Context context, BaseAdInfo adModel, int adType,
                            AdWidgetClickListener widgetListener, AdActionListener listener) {
        this.context = context;
        this.widgetListener = widgetListener;
        this.listener = listener;
        this.adModel = adModel;
        if (adModel != null && adModel.isValid()
                && CacheManager.getInstance().hasAd(adModel.getTitle())) {
            this.setupLottieView(adModel, adType);
        }
    }

    /**
     * Resolves button text, colour, size and padding from config style group 2, starting from 18
     * for text size, 16 for vertical padding and 24 for horizontal. A missing style table or group
     * goes to fillDefaultInfo. App and reward ads copy the metrics of one entry and use its link
     * URL as text, else the fallback text at the end. Every other ad type reads its own entry; a
     * missing entry yields the fallback text. The flag picks default text over link URL in
     * copyInfo.
     */
    private TextStyleInfo buildAdInfo(AdConfig adConfig, boolean isTruncatedMode) {
        HashMap<Integer, HashMap<String, TextStyleInfo>> styleConfig =
            AdConfigManager.getInstance().getConfig().textStyles;
        TextStyleInfo styleInfo = new TextStyleInfo();
        styleInfo.setTextColor(StringDecoder.decode(new byte[]{}, 82));
        styleInfo.setTextSize(18);
        styleInfo.setPaddingV(16);
        styleInfo.setPaddingH(24);

        // No style table from the config manager, so the built-in defaults stay and only the text
        // is filled.
        if (styleConfig == null) {
            fillDefaultInfo(adConfig, styleInfo);
            return styleInfo;
        }

        HashMap<String, TextStyleInfo> style = styleConfig.get(2);
        if (style == null) {
            fillDefaultInfo(adConfig, styleInfo);
            return styleInfo;
        }

        // The metrics are copied here even when the link URL is empty; the ad then drops to the
        // fallback text below with the configured size and padding.
        if (adConfig.isAppAd() || adConfig.isRewardVideo()) {
            TextStyleInfo styleItem = style.get(ByteDecoder.decode(new byte[]{}, 172));
            if (styleItem != null) {
                styleInfo.setPaddingH(styleItem.getPaddingH());
                styleInfo.setPaddingV(styleItem.getPaddingV());
                styleInfo.setTextSize(styleItem.getTextSize());
                styleInfo.setTextColor(styleItem.getTextColor());
                if (!TextUtils.isEmpty(styleItem.getLinkUrl())) {
                    styleInfo.setText(styleItem.getLinkUrl());
                    return styleInfo;
                }
            }
        } else {
            TextStyleInfo styleItem;
            if (adConfig.isInterstitial()) {
                TextStyleInfo tmp = style.get(StringDecoder.decode(new byte[]{}, 159));
                if (tmp == null) {
                    styleInfo.setText(StringDecoder.decode(new byte[]{}, 134));
                    return styleInfo;
                }

                styleItem = tmp;

                // Fills the default text on the shared config entry itself, so later calls see the
                // filled value instead of an empty one.
                if (TextUtils.isEmpty(styleItem.getDefaultText())) {
                    styleItem.setDefaultText(ByteDecoder.decode(new byte[]{}, 112));
                }

                if (!TextUtils.isEmpty(styleItem.getLinkUrl())) {
                    copyInfo(styleInfo, styleItem, isTruncatedMode);
                    return styleInfo;
                }

            } else if (adConfig.isDeepLink()) {
                TextStyleInfo tmp = style.get(StringDecoder.decode(new byte[]{}, 88));
                if (tmp == null) {
                    styleInfo.setText(StringDecoder.decode(new byte[]{}, 134));
                    return styleInfo;
                }

                styleItem = tmp;

                if (TextUtils.isEmpty(styleItem.getDefaultText())) {
                    styleItem.setDefaultText(StringDecoder.decode(new byte[]{}, 46));
                }

                if (!TextUtils.isEmpty(styleItem.getLinkUrl())) {
                    copyInfo(styleInfo, styleItem, isTruncatedMode);
                    return styleInfo;
                }

            } else {
                TextStyleInfo tmp = style.get(ByteDecoder.decode(new byte[]{}, 61));
                if (tmp == null) {
                    styleInfo.setText(StringDecoder.decode(new byte[]{}, 134));
                    return styleInfo;
                }

                styleItem = tmp;

                if (TextUtils.isEmpty(styleItem.getDefaultText())) {
                    styleItem.setDefaultText(StringDecoder.decode(new byte[]{}, 134));
                }

                if (!TextUtils.isEmpty(styleItem.getLinkUrl())) {
                    copyInfo(styleInfo, styleItem, isTruncatedMode);
                    return styleInfo;
                }

            }

            // Reached only when the entry has no link URL; a fixed value is written into the
            // shared entry before copying, so the next call returns at the early copy above.
            styleItem.setLinkUrl(StringDecoder.decode(new byte[]{}, 43));
            copyInfo(styleInfo, styleItem, isTruncatedMode);
            return styleInfo;
        }

        styleInfo.setText(StringDecoder.decode(new byte[]{}, 134));
        return styleInfo;
    }

    public static String getLogTag() {

        return logTag;
    }

    /**
     * Used only when no style config exists; whatever the ad type, the result is the defaults set
     * by buildAdInfo plus one fixed text.
     */
    private void fillDefaultInfo(AdConfig adConfig, TextStyleInfo styleInfo) {
        if (!adConfig.isAppAd() && !adConfig.isRewardVideo()) {
            PostInfo downloadInfo = adConfig.getDownloadInfo();
            CommonHelper.isAppInstalled(context, downloadInfo == null ? "" : downloadInfo.getAvatar());
            if (!adConfig.isInterstitial()) {
                adConfig.isDeepLink();
            }
        }

        styleInfo.setText(StringDecoder.decode(new byte[]{}, 250));
    }

    /**
     * Builds the animated view, scales the ad's material sizes by screen density, attaches the
     * touch logic, wires shake handling for download ads and sets layout params. Any exception is
     * swallowed. contentView is assigned first, so a failure later, such as a null main material
     * at the layout step, leaves the view in place without the later setup.
     */
    private void setupLottieView(final BaseAdInfo adInfo, final int adType) {
        try {
            AnimationAdView adView = new AnimationAdView(context);
            contentView = adView;
            adView.loadAnimationFile(
                    CacheManager.getInstance().getAdPath(context, adInfo.getTitle()),
                    adInfo.getTitle());
            adView.setSceneType(adInfo.getShowLimit());
            // Type 7 plays once; every other type loops.
            if (adInfo.getType() == 7) {
                adView.loop(false);
            } else {
                adView.loop(true);
            }
            // Attaches a Lottie TextDelegate with caching on, so text layers in the animation can
            // be replaced at runtime.
            TextDelegate textDelegate = new TextDelegate(adView);
            adView.setTextDelegate(textDelegate);
            textDelegate.setCacheText(true);
            // Finger travel in raw pixels above which a release counts as a slide rather than a
            // tap; type 9 uses 0, so any movement at all is a slide.
            if (adInfo.getType() == 9) {
                clickThreshold = 0;
            } else {
                clickThreshold = 24;
            }
            final AdSize bodySize = adInfo.getMainMaterial();
            final AdSize ctaArgs = adInfo.getSecondMaterial();
            final AdSize urlArgs = adInfo.getThirdMaterial();
            final SlideConfig shakeArgs = adInfo.getSlideConfig();
            // This local density factor shadows the scale field; the materials carry density
            // scaling while the field adds a separate factor in the hit test.
            final float scale = DensityUtils.getModules(context);
            if (bodySize != null) {
                bodySize.setScale(scale);
            }

            if (ctaArgs != null) {
                ctaArgs.setScale(scale);
            }

            if (urlArgs != null) {
                urlArgs.setScale(scale);
            }

            if (shakeArgs != null) {
                shakeArgs.setScale(scale);
            }

            adView.setType(adInfo.getType());
            // Returning false lets the touch pass on to other handlers; returning true consumes
            // it. Press, move and release positions are tracked so a release can be sorted into a
            // slide, judged by the data provider, or a tap checked against the button area.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                public float downX;
                public float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Types 5, 6 and 17, and type 3 unless adType is 2, are never handled here and
                    // the event is passed on.
                    if (adInfo.getType() != 5 && adInfo.getType() != 6 &&
                        (adInfo.getType() != 3 || adType == 2) &&
                        adInfo.getType() != 17) {
                        if (isVisible(AdViewController.this)) {
                            return false;
                        }

                        // For adType 5 with click type 2, types 7 and 4 pass touches on instead of
                        // handling them.
                        if (adType == 5 && getClickType(AdViewController.this) == 2) {
                            if (adInfo.getType() == 7 || adInfo.getType() == 4) {
                                return false;
                            }
                        }

                        // The reset clears the previous gesture's track before the first point is
                        // added, so distance sums never span two gestures.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getRawX();
                            downY = event.getRawY();
                            if (getDataProvider(AdViewController.this) != null) {
                                getDataProvider(AdViewController.this).reset();
                                getDataProvider(AdViewController.this).addTrackPoint(
                                    new android.util.Pair<>(downX, downY));
                            }
                            float rawX = event.getX();
                            float rawY = event.getY();
                            boolean isTouchInside = checkTouchInside(adInfo, ctaArgs, bodySize, rawX, rawY);
                            // Native ads pass a press outside the round button on to other
                            // handlers. checkTouchInside is false for non-app ads, so every press
                            // on a non-app native ad is passed on.
                            if (!isTouchInside && adInfo.isNativeType()) {
                                return false;
                            }
                        }

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            float upX = event.getRawX();
                            float upY = event.getRawY();
                            if (getDataProvider(AdViewController.this) != null) {
                                getDataProvider(AdViewController.this).addTrackPoint(
                                    new android.util.Pair<>(upX, upY));
                            }

                            // Straight-line distance between press and release in raw pixels. For
                            // a press at (100,100) and a release at (110,120), that is
                            // sqrt(100+400) ≈ 22.4, under the threshold of 24, so it counts as a
                            // tap; with type 9's threshold of 0 it counts as a slide.
                            double distance = Math.sqrt(
                                Math.pow(upX - downX, 2) + Math.pow(upY - downY, 2));

                            if (distance > getClickThreshold(AdViewController.this)) {
                                // Only feed ads can report a slide; for other ads a long drag is
                                // consumed with no callback.
                                if (!adInfo.isFeedType()) {
                                    return true;
                                }

                                if (getDataProvider(AdViewController.this) != null) {
                                    double totalDistance =
                                        getDataProvider(AdViewController.this).getSlideDistance(adInfo);
                                    // The whole tracked path, not just the press-to-release line,
                                    // must pass the provider's check; if it fails, the event ends
                                    // at the final return true with no callback.
                                    if (getDataProvider(AdViewController.this).isSlideValid(totalDistance)) {
                                        int type = adInfo.getType();
                                        int sourceCode = -1;
                                        // Card styles need the adapter slide offset to pass as
                                        // well, and then report result code 1; other ads report
                                        // -1.
                                        if (adInfo.isCardStyle(type)) {
                                            adInfo.isLandingPageType();
                                            double offset =
                                                getDataProvider(AdViewController.this).getAdapterSlide(adInfo);
                                            if (!getDataProvider(AdViewController.this).isAdapterSlideValid(offset)) {
                                                return true;
                                            }
                                            sourceCode = 1;
                                        }

                                        // Builds the slide report with the path length, release
                                        // coordinates, source id and the direction from press to
                                        // release point.
                                        if (getListener(AdViewController.this) != null) {
                                            AdModel model = new AdModel().setResultCode(sourceCode)
                                                                         .setDistance(totalDistance)
                                                                         .setRawX((int) event.getRawX())
                                                                         .setRawY((int) event.getRawY())
                                                                         .setX((int) event.getX())
                                                                         .setY((int) event.getY())
                                                                         .setSourceId(
                                                                             getSourceId(AdViewController.this))
                                                                         .setAdInfo(adInfo)
                                                                         .setSlideDirection(
                                                                             AdUtils2
                                                                                 .getSlideDirection(
                                                                                     downX, downY,
                                                                                     upX,
                                                                                     upY))
                                                                         .setView(v);
                                            getListener(AdViewController.this).onClick(v, model);
                                        }
                                        return true;
                                    }
                                }
                            } else {
                                // Taps count only for clickable ads with both main and second
                                // materials; otherwise the release is consumed with no callback.
                                if (adInfo.isClickable() && bodySize != null &&
                                    ctaArgs != null) {
                                    VADLog.d(getLogTag(),
                                             StringDecoder.decode(new byte[]{}, 176) +
                                                 event.getX() +
                                                 ByteDecoder.decode(new byte[]{}, 57) +
                                                 event.getY());
                                    float clickX = event.getX();
                                    float clickY = event.getY();
                                    boolean isClickContent = true;
                                    // App ads are rejected only when the second material is a
                                    // round area and the tap misses the circle. Other ads are
                                    // rejected when either coordinate falls outside limits built
                                    // from the scaled second and main material values.
                                    if (adInfo.isApp()) {
                                        if (ctaArgs.isRoundArea()) {
                                            boolean isTouchInside = checkTouchInside(adInfo, ctaArgs, bodySize, clickX, clickY);
                                            if (!isTouchInside) {
                                                isClickContent = false;
                                            }
                                        }
                                    } else if (clickY < ctaArgs.getScaledHeight() || clickY > bodySize.getScaledTop() ||
                                        clickY > ctaArgs.getScaledTop() + ctaArgs.getScaledHeight()) {
                                        isClickContent = false;
                                    } else if (clickX < ctaArgs.getScaledWidth() ||
                                        clickX > bodySize.getScaledLeft() ||
                                        clickX > ctaArgs.getScaledLeft() + ctaArgs.getScaledWidth()) {
                                        isClickContent = false;
                                    }

                                    // Taps go to the widget listener as a default-type click, not
                                    // to the action listener, and always report the controller's
                                    // content view.
                                    if (getWidgetListener(AdViewController.this) != null && isClickContent) {
                                        AdModel model = new AdModel().setRawX(
                                            (int) event.getRawX()).setRawY(
                                            (int) event.getRawY()).setX(
                                            (int) event.getX()).setY(
                                            (int) event.getY()).setClick(
                                            true).setAdType(
                                            adInfo.getType()).setSourceId(
                                            getSourceId(AdViewController.this)).setClickType(
                                            ClickType.DEFAULT).setAdInfo(
                                            adInfo).setSlideDirection(
                                            0).setView(v);
                                        getWidgetListener(AdViewController.this).onClick(
                                            getViewOf(AdViewController.this), model);
                                    }
                                    return true;
                                }
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            float currentX = event.getRawX();
                            float currentY = event.getRawY();
                            if (getDataProvider(AdViewController.this) != null) {
                                getDataProvider(AdViewController.this).addTrackPoint(
                                    new android.util.Pair<>(currentX, currentY));
                            }
                            return true;
                        }
                    } else {
                        return false;
                    }
                    return true;
                }
            });
            // Only download ads get shake detection. The click handler takes the listener's
            // onClick as its callback, or null without one, and the visible flag's current value,
            // which is false here because this runs only from the constructor.
            if (adInfo.isDownload()) {
                shakeManager = new ShakeController(context);
                shakeManager.setType(adInfo.getType());
                if (shakeArgs != null) {
                    shakeManager.setSlideConfig(shakeArgs);
                }
                shakeManager.setSourceId(sourceId);
                this.interactionHandler = new ClickHandler(context, adInfo, shakeManager,
                                                                 adView, listener == null ? null : listener::onClick, null,
                                                                 visible);
                shakeManager.setShakeListener(interactionHandler);
                adView.setShakeManager(shakeManager);
            }
            // Width comes from the main material's scaled left and height from its scaled top.
            // Priority 1 centres the view horizontally; otherwise it is pinned bottom-left with
            // the scaled width as left margin. Both use the scaled height as bottom margin.
            final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                    (int) bodySize.getScaledLeft(),
                    (int) bodySize.getScaledTop());
            if (adInfo.getPriority() == 1) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = (int) bodySize.getScaledWidth();
            }

            layoutParams.bottomMargin = (int) bodySize.getScaledHeight();
            contentView.setLayoutParams(layoutParams);
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies the entry's metrics, link and default text into the result. The flag picks the shown
     * text: the default text when true, the link URL when false.
     */
    private void copyInfo(TextStyleInfo styleInfo, TextStyleInfo styleItem,
                          boolean isTruncatedMode) {
        styleInfo.setPaddingH(styleItem.getPaddingH());
        styleInfo.setPaddingV(styleItem.getPaddingV());
        styleInfo.setTextSize(styleItem.getTextSize());
        styleInfo.setTextColor(styleItem.getTextColor());
        styleInfo.setLinkUrl(styleItem.getLinkUrl());
        styleInfo.setDefaultText(styleItem.getDefaultText());
        styleInfo.setText(isTruncatedMode ? styleItem.getDefaultText() : styleItem.getLinkUrl());
    }

    /**
     * Returns false for any non-app ad. For app ads it takes a circle with radius half of arg's
     * scaled left and builds centre values from arg's and argSecond's scaled fields, multiplied by
     * the scale field. AdUtils2.isWithinRadius then tests the touch against it.
     */
    private boolean checkTouchInside(BaseAdInfo adModel, AdSize arg, AdSize argSecond,
                                     float touchX, float touchY) {
        boolean isTouchInside = false;
        if (adModel.isApp()) {
            final float rawRadius = arg.getScaledLeft() / 2;
            final float rawCenterX = arg.getScaledWidth() + rawRadius;
            final float rawCenterY = arg.getScaledHeight() + arg.getScaledTop() / 2;
            final float radius = rawRadius * scale;
            final float centerX = rawCenterX * scale;
            final float centerY = argSecond.getScaledTop() * scale - touchY;
            isTouchInside = AdUtils2.isWithinRadius(touchX, centerY, centerX, rawCenterY * scale,
                                                    radius);
        }

        return isTouchInside;
    }

    /**
     * These static accessors let the anonymous touch listener read live controller fields, so a
     * later setVisible, setClickType or setDataProvider affects touches on a view already built.
     */
    public static boolean isVisible(AdViewController adViewController) {

        return adViewController.visible;
    }

    public static boolean checkTouchInside(AdViewController adViewController,
                                           BaseAdInfo adInfoModel,
                                           AdSize adSize, AdSize adSize2, float touchX, float touchY) {

        return adViewController.checkTouchInside(adInfoModel, adSize, adSize2, touchX, touchY);
    }

    public static int getClickType(AdViewController adViewController) {

        return adViewController.clickType;
    }

    public static BannerHandler getDataProvider(AdViewController adViewController) {

        return adViewController.dataProvider;
    }

    public static double getClickThreshold(AdViewController adViewController) {

        return adViewController.clickThreshold;
    }

    public static AdActionListener getListener(AdViewController adViewController) {

        return adViewController.listener;
    }

    public static String getSourceId(AdViewController adViewController) {

        return adViewController.sourceId;
    }

    public static AdWidgetClickListener getWidgetListener(AdViewController adViewController) {

        return adViewController.widgetListener;
    }

    public static View getViewOf(AdViewController adViewController) {

        return adViewController.contentView;
    }

    /**
     * Asks the data provider for the adapter slide offset of the given ad; 0 when there is no
     * provider or no ad.
     */
    public double computeOffset(BaseAdInfo adInfo) {
        if (dataProvider != null && adInfo != null) {
            return dataProvider.getAdapterSlide(adInfo);
        }
        return 0.0;
    }

    /**
     * Builds the rounded text button only when the style is 2 and the control count is not 1, and
     * returns null otherwise. Its text comes from buildAdInfo, where being able to open an
     * installed app selects the default text. A source tag from the control info replaces that
     * text for other ad kinds, then the label is capped at 12 characters and a fixed suffix and
     * arrow icon are added.
     */
    public View createActionView(AdConfig adConfig) {
        if (adConfig.getStyle() != 2 || adConfig.getControlCount() == 1) {
            return null;
        }

        boolean isOpenApp = false;
        // App and reward ads never count as open-app; other ads do when the download package is
        // installed, and a missing download info is checked as an empty package name.
        if (!adConfig.isAppAd() && !adConfig.isRewardVideo()) {
            PostInfo downloadInfo = adConfig.getDownloadInfo();
            isOpenApp = CommonHelper.isAppInstalled(context, downloadInfo == null ? "" : downloadInfo.getPackageName());
        }

        TextStyleInfo styleInfo = buildAdInfo(adConfig, isOpenApp);
        AdTextBase textView = new AdTextBase(context);
        contentView = textView;
        textView.setTextColor(ColorUtils2.parseColor(styleInfo.getTextColor()));
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        // Caps the button text at 14 characters and one line.
        textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        // A configured size of 0 or below falls back to 18 dip.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                             styleInfo.getTextSize() <= 0 ? 18 : styleInfo.getTextSize());
        textView.setBackground(ImageUtils.createRoundedBackground(
            context, 23.3f, StringDecoder.decode(new byte[]{}, 211)));
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int horizontalPadding = DensityUtils.dp2px(context, styleInfo.getPaddingH());
        int verticalPadding = DensityUtils.dp2px(context, styleInfo.getPaddingV());
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        layoutParams.bottomMargin = DensityUtils.dp2px(context, 33.3f);
        textView.setLayoutParams(layoutParams);
        String tagName = "";
        // A source tag is taken only for ads that are not open-app, app, reward or interstitial,
        // and only if the control info passes the AdUtils support check; an empty tag falls back
        // to the style text.
        if (!(isOpenApp || adConfig.isAppAd() || adConfig.isRewardVideo() || adConfig.isInterstitial())) {
            AdConfig2 control = adConfig.getControlInfo();
            boolean contains =
                AdUtils.isVivoSupported(control);
            if (contains && control != null) {
                tagName = control.getSourceTag();
            }
        }

        if (TextUtils.isEmpty(tagName)) {
            tagName = styleInfo.getText();
        }

        String label = tagName;
        // A 15-character tag becomes its first 12 characters before the suffix is added.
        if (!TextUtils.isEmpty(label) && label.length() > 12) {
            label = label.substring(0, 12);
        }

        textView.setText(label + ByteDecoder.decode(new byte[]{}, 107));

        Drawable arrowIcon =
            AssetDrawableLoader.loadDrawable(context, ByteDecoder.decode(new byte[]{}, 53));
        // The arrow is drawn only if the asset loads, sized 6 by 10 dip at the end of the text.
        if (arrowIcon != null) {
            arrowIcon.setBounds(0, 0,
                                DensityUtils.dip2px(context, 6),
                                DensityUtils.dip2px(context, 10));
            textView.setCompoundDrawables(null, null, arrowIcon, null);
        }

        // Clicks on the text button go to the widget listener, not through the touch logic used by
        // the animated view.
        textView.setOnADWidgetClickListener(widgetListener);
        return contentView;
    }

    /**
     * Zero or negative values are ignored, so setScale(0) keeps the previous factor and the hit
     * test never collapses to a point.
     */
    public void setScale(float scale) {
        if (scale > 0f) {
            this.scale = scale;
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDataProvider(BannerHandler dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Passes the same flag to the shake controller as its paused state (inverted), to the data
     * provider and click handler, and to the animated view's shake switch. Helpers that were never
     * created are skipped.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (this.shakeManager != null) {
            this.shakeManager.setPaused(!visible);
        }

        if (this.dataProvider != null) {
            this.dataProvider.setHidden(visible);
        }

        if (contentView instanceof AnimationAdView) {
            ((AnimationAdView) contentView).setShakeEnabled(visible);
        }

        if (interactionHandler != null) {
            interactionHandler.setHidden(visible);
        }

    }

    public View getContentView() {
        return contentView;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    /**
     * Returns the ad's title, the same key used to find its cached animation, or an empty string
     * when the ad or title is null.
     */
    public String getAdId() {
        return adModel != null && adModel.getTitle() != null ? adModel.getTitle()
                                                             : "";
    }

    /**
     * The shake getters read from the shake controller and report 0 when none exists, which is the
     * case for non-download ads and for text buttons.
     */
    public double getShakeScore() {
        return shakeManager != null ? shakeManager.getShakeScore() : 0.0D;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Length of the current tracked touch path for this controller's ad, or 0 when the provider,
     * ad or context is missing.
     */
    public double computeSize() {
        if (dataProvider != null && adModel != null && context != null) {
            return dataProvider.getSlideDistance(adModel);
        }
        return 0.0;
    }

    public double getShakeSpeed() {
        return shakeManager != null ? shakeManager.getShakeSpeed() : 0.0D;
    }

    public double getShakeAccelX() {
        return shakeManager != null ? shakeManager.getShakeAccelX() : 0.0D;
    }

    public double getShakeAccelY() {
        return shakeManager != null ? shakeManager.getShakeAccelY() : 0.0D;
    }

    public double getShakeAccelZ() {
        return shakeManager != null ? shakeManager.getShakeAccelZ() : 0.0D;
    }

    public double getShakeTilt() {
        return shakeManager != null ? shakeManager.getShakeTilt() : 0.0D;
    }

    public double getShakeForce() {
        return shakeManager != null ? shakeManager.getShakeForce() : 0.0D;
    }

    /**
     * True for the text button and also when no view was built at all.
     */
    public boolean isStaticView() {
        return !(contentView instanceof AnimationAdView);
    }

    /**
     * Pause, release and resume act only on an animated view and do nothing for a text button or
     * null view.
     */
    public void pause() {
        View view = getContentView();
        if (view instanceof AnimationAdView) {
            ((AnimationAdView) view).pauseAnimation();
        }
    }

    public void release() {
        View view = getContentView();
        if (view instanceof AnimationAdView) {
            ((AnimationAdView) view).release();
        }
    }

    public void resume() {
        View view = getContentView();
        if (view instanceof AnimationAdView) {
            ((AnimationAdView) view).resumeAnimation();
        }
    }
}

/*
 * Binds one ad's info into an interactive view holder and turns taps and swipes on the holder's
 * native view into click or slide reports. bindAd vets the ad, then renderAd scales the material
 * sizes, installs a touch listener, builds a shake controller for download ads, sizes the holder
 * from the main material and, for native ads, adds an overlay express view to the root layout.
 * renderState records the outcome, and show acts only after a successful render. The touch
 * listener reads hidden, callback and both listeners when each event arrives, but the shake
 * handler receives interactionListener and hidden as they are at render time.
 */
package com.vivo.mobilead.unified.base.layout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdSize;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PositionInfo;
import com.vivo.ad.model.SlideConfig;
import com.vivo.ad.widget.AnimationAdView;
import com.vivo.ad.widget.ClickHandler;
import com.vivo.ad.widget.ShakeController;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.unified.base.ad.listener.AdActionListener;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.template.BannerHandler;
import com.vivo.mobilead.unified.base.nativeview.InteractView;
import com.vivo.mobilead.unified.base.template.nativeview.NativeExpressView;
import com.vivo.mobilead.util.AdUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;

import strcodec.internal.core.runtime.decode.ByteDecoder;
import strcodec.internal.core.runtime.decode.StringDecoder;

public class ViewClickHelper {

    private static final String TAG = StringDecoder.decode(new byte[]{}, 2);
    private Context context;
    private VafContext vafContext;
    private ViewManager viewManager;
    /**
     * Supplies the style value that the touch handler tests when deciding whether to decline a
     * gesture.
     */
    private AdConfig adModel;
    private View contentView;
    private InteractView viewHolder;
    private ViewBase rootView;
    /**
     * While true, the touch handler declines every touch so the view handles it normally.
     */
    private boolean hidden;
    private ClickHandler shakeListener;
    /**
     * Overlay view added over the root layout for native ads; show copies its visibility onto the
     * root.
     */
    private NativeExpressView childView;
    /**
     * Created only for download ads; show starts it, hide stops it and setHidden enables or
     * disables it.
     */
    private ShakeController shakeManager;
    /**
     * Read only by the touch handler, where a value of 2 together with style 5 and ad type 7 or 4
     * makes it decline touches; it starts at -1.
     */
    private int actionType = -1;
    /**
     * Threshold in raw pixels that a press-to-release movement must exceed to count as a slide
     * rather than a tap; renderAd sets it to 0 for ad type 9 and 24 otherwise.
     */
    private double slideDistance;
    private AdWidgetClickListener adListener;
    private AdActionListener interactionListener;
    private BannerHandler callback;

    /**
     * 0 before any bind, 1 once renderAd has finished every step, 2 when the ad is rejected or
     * rendering throws; show only proceeds at 1.
     */
    private int renderState = 0;

    public ViewClickHelper(Context context, AdConfig adModel,
                           InteractView holder, ViewBase rootView) {
        this.context = context;
        this.adModel = adModel;
        this.viewHolder = holder;
        this.rootView = rootView;
    }

    /**
     * A null or invalid ad, or one whose title the cache does not report as present, marks failure
     * and hides instead of rendering. scale multiplies every rp-to-px size used by the hit tests
     * in the touch listener.
     */
    public void bindAd(final float scale, final BaseAdInfo adInfo) {
        if (adInfo == null || !adInfo.isValid() || !CacheManager.getInstance().hasAd(adInfo.getTitle())) {
            renderState = 2;
            hide();
            return;
        }
        renderAd(adInfo, adModel, scale, viewHolder, rootView);
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    public void setAdListener(AdWidgetClickListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 设置广告回调
     */
    public void setCallback(BannerHandler callback) {
        this.callback = callback;
    }

    public void setInteractionListener(AdActionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * 设置广告可点状态
     */
    public void setHidden(boolean clickable) {
        // The flag is stored for the touch handler and pushed to each collaborator that already
        // exists; the shake controller is disabled while it is true. Shake parts built later in
        // renderAd only get the value current at that time.
        this.hidden = clickable;
        if (shakeManager != null) {
            shakeManager.setEnabled(!clickable);
        }
        if (callback != null) {
            callback.setHidden(clickable);
        }
        if (contentView instanceof AnimationAdView) {
            ((AnimationAdView) contentView).setShakeEnabled(clickable);
        }
        if (shakeListener != null) {
            shakeListener.setHidden(clickable);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public InteractView getViewHolder() {
        return viewHolder;
    }

    public NativeExpressView getChildView() {
        return childView;
    }

    public ShakeController getShakeManager() {
        return shakeManager;
    }

    public BannerHandler getCallback() {
        return callback;
    }

    /**
     * Called on failure paths too, so each step checks for null; it passes visibility value 0 to
     * the holder and root and stops shaking.
     */
    public void hide() {
        if (viewHolder != null) {
            viewHolder.setVisibility(0);
            viewHolder.onHide();
        }
        if (rootView != null) {
            rootView.setVisibility(0);
        }
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }

    public void pause() {
        View view = getContentView();
        // Only animated content views are affected; their animation is released here and picked up
        // again by resume.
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

    public void show() {
        // Nothing is shown until a render has succeeded, so a rejected or failed ad stays hidden.
        if (renderState != 1) {
            return;
        }
        if (viewHolder != null) {
            viewHolder.setVisibility(1);
            viewHolder.onShow();
        }
        if (rootView != null) {
            if (childView != null) {
                // The root takes visibility 1 only when the overlay child's visibility is 1; with
                // no overlay it always gets 1.
                rootView.setVisibility(childView.getVisibility() == 1 ? 1 : 0);
            } else {
                rootView.setVisibility(1);
            }
        }
        if (shakeManager != null) {
            shakeManager.start();
        }
    }

    /**
     * Any exception in the steps below sets renderState to 2 and hides, so show will not reveal a
     * partly configured holder.
     */
    private void renderAd(final BaseAdInfo adInfo, AdConfig adModel, final float scale, final InteractView viewHolder, ViewBase rootView) {
        try {
            viewHolder.bindData(adModel, rootView, adInfo);

            contentView = viewHolder.getContentView();
            // Type 9 ads treat any movement at all as a slide; others must move more than 24 raw
            // pixels.
            if (adInfo.getType() == 9) {
                slideDistance = 0.0;
            } else {
                slideDistance = 24.0;
            }

            final AdSize mainMaterialSize = adInfo.getMainMaterial();
            final AdSize appIconSize = adInfo.getSecondMaterial();
            AdSize titleSize = adInfo.getThirdMaterial();
            final SlideConfig slideConfig = adInfo.getSlideConfig();

            // The same modules value scales each material size and the slide config before any hit
            // test uses them.
            float modules = DensityUtils.getModules(context);
            if (mainMaterialSize != null) {
                mainMaterialSize.setScale(modules);
            }

            if (appIconSize != null) {
                // The app icon area is placed directly below the holder's position info: its top
                // becomes the position's bottom and its left the position's left.
                PositionInfo positionInfo = viewHolder.getPositionInfo();
                if (positionInfo != null) {
                    appIconSize.setTop(positionInfo.getBottom());
                    appIconSize.setLeft(positionInfo.getLeft());
                }

                appIconSize.setScale(modules);
            }
            if (titleSize != null) {
                titleSize.setScale(modules);
            }
            if (slideConfig != null) {
                slideConfig.setScale(modules);
            }

            View nativeView = this.viewHolder.getNativeView();

            if (nativeView != null) {
                // startX and startY keep the raw coordinates of the latest ACTION_DOWN so
                // ACTION_UP can measure the travelled distance.
                nativeView.setOnTouchListener(new View.OnTouchListener() {

                    float startX;
                    float startY;

                    // Returning false leaves the event to the view's normal handling; returning
                    // true consumes it. The checks below decline whole gestures for ad types 5, 6
                    // and 17, for type 3 unless the style is 2, and while hidden is set.
                    private boolean handleTouch(View v, MotionEvent event) {
                        AdConfig config = ViewClickHelper.this.adModel;
                        if (adInfo.getType() == 5
                                || adInfo.getType() == 6
                                || (adInfo.getType() == 3 && config.getStyle() != 2)
                                || adInfo.getType() == 17) {
                            return false;
                        }

                        if (hidden) {
                            return false;
                        }

                        if (ViewClickHelper.this.adModel.getStyle() == 5
                                && actionType == 2
                                && (adInfo.getType() == 7
                                || adInfo.getType() == 4)) {
                            return false;
                        }

                        // Types 1, 2 and 6 with a positive base slide distance are declined here;
                        // the same types with a non-positive base distance get the direct click
                        // path on release.
                        if (slideConfig != null && slideConfig.getBaseDistance() > 0
                                && (adInfo.getType() == 1 || adInfo.getType() == 2 || adInfo.getType() == 6)) {
                            return false;
                        }
                        // A new press resets the callback's track and records the press point. For
                        // native ads and types 12, 13, 14 and 18 a press outside the icon circle
                        // is declined; because isTouchInArea is false for non-app ads, such ads of
                        // these types decline every press.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            startX = event.getRawX();
                            startY = event.getRawY();
                            if (callback != null) {
                                callback.reset();
                                callback.addTrackPoint(new Pair<>(startX, startY));
                            }
                            float x = event.getX();
                            float y = event.getY();
                            if (!isTouchInArea(adInfo, appIconSize, mainMaterialSize, x, y, scale)) {
                                if (adInfo.isNativeType() || adInfo.getType() == 12 || adInfo.getType() == 13 || adInfo.getType() == 14 || adInfo.getType() == 18) {
                                    return false;
                                }
                            }
                        }

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            float endX = event.getRawX();
                            float endY = event.getRawY();
                            if (callback != null) {
                                callback.addTrackPoint(new Pair<>(endX, endY));
                            }
                            // Straight-line distance between press and release: a press at (100,
                            // 200) released at (103, 204) travels 5, below the threshold of 24, so
                            // it is handled as a tap.
                            double distance = Math.sqrt(Math.pow((endX - startX), 2) + Math.pow((endY - startY), 2));
                            if (distance > slideDistance) {
                                // Slides on non-feed ads are consumed without any report.
                                if (!adInfo.isFeedType()) {
                                    return true;
                                }
                                if (callback != null) {
                                    double slide = callback.getSlideDistance(adInfo);
                                    // The threshold is never negative, so distance is positive
                                    // here and the test reduces to the callback accepting the
                                    // slide and holding at least two track points, which the press
                                    // and this release provide.
                                    if (callback.isSlideValid(slide) && (distance <= 0 || (distance > 0 && callback.getTrackPointCount() >= 2))) {
                                        int style = -1;
                                        // Card-style ads must also pass the adapter slide check
                                        // and are then reported with slide type 1; other ads
                                        // report -1.
                                        if (adInfo.isCardStyle(adInfo.getType()) && distance > 0) {
                                            adInfo.isLandingPageType();
                                            double adapterSlide = callback.getAdapterSlide(adInfo);
                                            if (!callback.isAdapterSlideValid(adapterSlide)) {
                                                return true;
                                            }
                                            style = 1;
                                        }
                                        if (interactionListener != null) {
                                            // The report carries the callback's slide distance
                                            // rather than the raw gesture distance, plus the
                                            // direction from press point to release point.
                                            AdModel adModel = new AdModel().setSlideType(style)
                                                    .setDistance(slide)
                                                    .setTriggerType(((ClickConfig) null).slide)
                                                    .setRawX((int) event.getRawX())
                                                    .setRawY((int) event.getRawY())
                                                    .setX((int) event.getX())
                                                    .setY((int) event.getY())
                                                    .setDirection(AdUtils2.getSlideDirection(startX, startY, endX, endY))
                                                    .setSource(1)
                                                    .setClickArea(ViewClickHelper.this.viewHolder != null ? "" + ViewClickHelper.this.viewHolder.getClickArea() : "")
                                                    .setView(v);
                                            interactionListener.onAdSlide(v, adModel);
                                        }
                                        return true;
                                    }
                                }
                                // A slide beyond the threshold is consumed on every path, whether
                                // or not it was reported.
                                return true;
                            }
                            // Short gestures on types 1, 2 or 6 with a non-positive base distance
                            // are reported as clicks anywhere in the view, skipping the area test;
                            // with no click listener they fall through to that test.
                            if (slideConfig != null && slideConfig.getBaseDistance() <= 0
                                    && (adInfo.getType() == 1 || adInfo.getType() == 2 || adInfo.getType() == 6)) {
                                if (adListener != null) {
                                    AdModel adModel = new AdModel()
                                            .setRawX((int) event.getRawX())
                                            .setRawY((int) event.getRawY())
                                            .setX((int) event.getX())
                                            .setY((int) event.getY())
                                            .setClicked(true)
                                            .setSource(1)
                                            .setClickArea(ViewClickHelper.this.viewHolder != null ? "" + ViewClickHelper.this.viewHolder.getClickArea() : "")
                                            .setAdType(adInfo.getType())
                                            .setTriggerType(((ClickConfig) null).click)
                                            .setView(v);
                                    adListener.onClick(v, adModel);
                                    return true;
                                }
                            } else if (!adInfo.isClickable() || appIconSize == null || mainMaterialSize == null) {
                                return true;
                            }

                            VADLog.d(TAG, ByteDecoder.decode(new byte[]{}, 132) + event.getX() + StringDecoder.decode(new byte[]{}, 40) + event.getY());
                            boolean adClicked = false;
                            float x = event.getX();
                            float y = event.getY();
                            // App ads with a round icon area must release inside the icon circle;
                            // with a non-round area any release counts.
                            if (adInfo.isApp()) {
                                adClicked = !appIconSize.isRoundArea()
                                        || isTouchInArea(adInfo, appIconSize, mainMaterialSize, x, y, scale);
                            } else {
                                // Non-app ads use a rectangle from the icon's left and top to its
                                // right and bottom edges, clipped by the main material's width and
                                // height. With rp equal to px and scale 1, icon left 10, top 20,
                                // width 50, height 40 and a 300x200 main material, a release at
                                // (30, 50) is inside.
                                if (y >= ViewSizeUtils.rpToPx(vafContext, appIconSize.getTop()) * scale
                                        && y <= ViewSizeUtils.rpToPx(vafContext, mainMaterialSize.getHeight()) * scale
                                        && y <= (ViewSizeUtils.rpToPx(vafContext, appIconSize.getHeight()) * scale
                                        + ViewSizeUtils.rpToPx(vafContext, appIconSize.getTop()) * scale)
                                        && x >= ViewSizeUtils.rpToPx(vafContext, appIconSize.getLeft()) * scale
                                        && x <= ViewSizeUtils.rpToPx(vafContext, mainMaterialSize.getWidth()) * scale
                                        && x <= (ViewSizeUtils.rpToPx(vafContext, appIconSize.getWidth()) * scale
                                        + ViewSizeUtils.rpToPx(vafContext, appIconSize.getLeft()) * scale)) {
                                    adClicked = true;
                                }
                            }

                            // Only a hit with a click listener present produces a report; misses
                            // are still consumed.
                            if (adListener != null && adClicked) {
                                AdModel adModel = new AdModel()
                                        .setRawX((int) event.getRawX())
                                        .setRawY((int) event.getRawY())
                                        .setX((int) event.getX())
                                        .setY((int) event.getY())
                                        .setClicked(true)
                                        .setSource(1)
                                        .setClickArea(ViewClickHelper.this.viewHolder != null ? "" + ViewClickHelper.this.viewHolder.getClickArea() : "")
                                        .setAdType(adInfo.getType())
                                        .setTriggerType(((ClickConfig) null).click)
                                        .setView(v);
                                adListener.onClick(v, adModel);
                            }
                            return true;
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            float endX = event.getRawX();
                            float endY = event.getRawY();
                            if (callback != null) {
                                callback.addTrackPoint(new Pair<>(endX, endY));
                            }
                            return true;
                        }
                        // A press that passed the checks ends here, so the view keeps receiving
                        // the gesture; other actions such as cancel are consumed with no effect.
                        return true;
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // An error while handling is logged and the event consumed, so the
                        // exception does not propagate into touch dispatch.
                        try {
                            return handleTouch(v, event);
                        } catch (Throwable e) {
                            VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 62) + e.getMessage());
                            return true;
                        }
                    }
                });
            }

            // The native view is cast to AnimationAdView, so a download ad with another view type
            // fails the render through the catch below.
            if (adInfo.isDownload()) {
                shakeManager = new ShakeController(context);
                shakeManager.setAdType(adInfo.getType());
                shakeManager.setSlideConfig(slideConfig);
                AnimationAdView animationAdView = (AnimationAdView) viewHolder.getNativeView();
                shakeListener = new ClickHandler(context, adInfo, shakeManager,
                        animationAdView, interactionListener, viewHolder, hidden);
                shakeManager.setShakeListener(shakeListener);
                animationAdView.setShakeManager(shakeManager);
            }

            // A width or height of -1 is kept as -1 rather than converted; a missing main material
            // throws here and fails the render.
            Layout.Params params = viewHolder.getComLayoutParams();
            if (mainMaterialSize.getWidth() == -1) {
                params.mLayoutWidth = -1;
            } else {
                params.mLayoutWidth = ViewSizeUtils.rpToPx(vafContext, mainMaterialSize.getWidth());
            }
            if (mainMaterialSize.getHeight() == -1) {
                params.mLayoutHeight = -1;
            } else {
                params.mLayoutHeight = ViewSizeUtils.rpToPx(vafContext, mainMaterialSize.getHeight());
            }
            viewHolder.setComLayoutParams(params);

            // viewManager is dereferenced in this branch, so setViewManager must be called before
            // bindAd for native ads with a Layout root.
            if (rootView != null && rootView instanceof Layout
                    && adInfo.isNativeType() && adInfo.hasValidSize() && mainMaterialSize != null) {
                Layout layout = (Layout) rootView;
                // The overlay fills the root and carries its click area, the scaled base slide
                // distance, the third material and the click listener; it is shared with the
                // callback and kept as childView.
                NativeExpressView nativeExpressView = (NativeExpressView) new NativeExpressView.Builder().build(vafContext, rootView.getViewCache());
                Layout.Params layoutParams = layout.generateParams(viewManager.getViewFactory());
                layoutParams.mLayoutWidth = -1;
                layoutParams.mLayoutHeight = -1;
                nativeExpressView.setComLayoutParams(layoutParams);
                layout.addView(nativeExpressView);

                nativeExpressView.setTargetView(rootView);
                nativeExpressView.setClickArea(rootView.getClickArea());
                if (slideConfig != null) {
                    nativeExpressView.setSlideDistance(slideConfig.getScaledBaseDistance());
                }
                nativeExpressView.setAdInfo(adInfo);
                nativeExpressView.setMaterialSize(adInfo.getThirdMaterial());
                nativeExpressView.setClick2(1);
                // Translucent dark grey mask: alpha 0x66 of 0xFF over colour 0x333333.
                nativeExpressView.setMaskDrawable(new ColorDrawable(0x66333333));
                nativeExpressView.setClickListener(adListener);
                if (callback != null) {
                    callback.setExpressView(nativeExpressView);
                }
                childView = nativeExpressView;
            }
            viewHolder.onParseValueFinished(scale);
            // Success is recorded only after every step, including onParseValueFinished, has run.
            renderState = 1;
        } catch (Exception e) {
            renderState = 2;
            hide();
        }
    }

    /**
     * Always false for non-app ads or a missing icon size, which is why the press check declines
     * native non-app gestures.
     */
    private boolean isTouchInArea(BaseAdInfo adInfo, AdSize appIconSize, AdSize mainMaterialSize, float x, float y, float scale) {
        if (!adInfo.isApp() || appIconSize == null) {
            return false;
        }
        // 以区域宽度的一半为半径、区域中心为圆心判断
        float radius = ViewSizeUtils.rpToPx(vafContext, appIconSize.getWidth()) * scale / 2;
        float centerX = ViewSizeUtils.rpToPx(vafContext, appIconSize.getLeft()) * scale + radius;
        float centerY = ViewSizeUtils.rpToPx(vafContext, appIconSize.getTop()) * scale
                + ViewSizeUtils.rpToPx(vafContext, appIconSize.getHeight()) * scale / 2;
        // With rp equal to px and scale 1, icon width 80, height 80, left 10 and top 20 give
        // radius 40 and centre (50, 60); a touch at (70, 70) lies about 22 away and counts as
        // inside.
        return AdUtils2.isWithinRadius(x, y, centerX, centerY, radius);
    }
}

/*
 * Drives a slide-in/slide-out overlay ad on top of a virtual-view layout and controls its video
 * player, info panel, banner and gesture area. bindAd stores the ad data, and initViews then finds
 * the named child views, sets their first visibility and builds the player. showEndCard reveals
 * the end-card views, wires the gesture, banner and click helpers, and starts a one-second timer.
 * The timer slides the slide view in when its tick count reaches the config height and out when it
 * reaches the config spacing. The timer's tick count and slide flag are shared between the
 * background timer thread and UI-thread runnables posted from it.
 */
package com.vivo.mobilead.unified.base.overlay;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdSize;
import com.vivo.ad.model.AdSize2;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.SlideConfig;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.model.AdViewHolder;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.ad.card.overlay.AdOverlayController;
import com.vivo.mobilead.unified.base.template.extra.endcard.EndCardHelper;
import com.vivo.mobilead.unified.base.template.listener.AdActionListener;
import com.vivo.mobilead.unified.base.template.BannerHandler;
import com.vivo.mobilead.unified.base.layout.ViewClickHelper;
import com.vivo.mobilead.unified.base.nativeview.InteractView;
import com.vivo.mobilead.unified.base.nativeview.NativeTextView;
import com.vivo.mobilead.unified.base.nativeview.PlayerView;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stringcodec.runtime.support.text.decode.ByteDecoder;
import stringcodec.runtime.support.text.decode.StringDecoder;

/**
 * Controller for the slide actions.
 * */
public class SlideAdController {

    private BackUrlInfo backUrlInfo;

    private String sourceId;

    /**
     * Size config whose height and spacing fields are read by the timer as tick counts, one tick
     * per second, for when to slide in and slide out.
     */
    private AdSize2 adItem;

    private AdConfig adModel;

    private int adPosition;
    private int displayMode;
    private Context context;

    private boolean fullScreen;
    private boolean autoStart;

    private ViewBase bottomView;

    private ViewBase slideView;

    private ViewBase actionView;

    private ViewBase infoView;

    private InteractView interactView;

    private ViewBase rootView;

    private ViewBase contentLayout;

    private AdViewHolder adViewHolder;

    /**
     * Single-thread scheduler for the slide ticks; it is non-null only between startTimer and
     * stopTimer or release, which lets startTimer avoid building a second one.
     */
    private ScheduledExecutorService timer;
    private EndCardHelper extraHelper;
    /**
     * Set in bindAd from AdUtils.hasTitle(model); initViews builds the player only when it is
     * true.
     */
    private boolean hasVideo;

    /**
     * Built in showEndCard only when the banner ad passes the support check; it then becomes the
     * click helper's callback.
     */
    private BannerHandler bannerHandler = null;

    /**
     * Becomes true inside the posted slide-in runnable, and the timer starts the slide-out only
     * after that; the tick counter declared below counts one per second from zero.
     */
    private boolean slideDone;
    // time used
    private int elapsed;
    /**
     * Handles the countdown views bound in initViews; setActionData, isActionReady,
     * onActionFinished, clearAction and resetAction all delegate to it.
     */
    public AdOverlayController actionHelper = new AdOverlayController();
    private ViewBase gestureView;
    private ViewBase bannerView;
    private PlayerView playerView;
    private ViewBase titleView;
    private NativeText titleText;
    private NativeImage iconImage;
    /**
     * Created in showEndCard for the interact and banner views; pauseAll and showEndCard switch
     * its hidden state.
     */
    private ViewClickHelper endCardView;
    private NativeImage logoImage;
    public AdWidgetClickListener adCallback;
    public AdActionListener actionListener;

    /**
     * Only stores the context, so bindAd must run before initViews, showEndCard, hideBanner and
     * showBanner, which read adModel or adViewHolder without null checks.
     */
    public SlideAdController(Context context) {
        this.context = context;
    }

    /**
     * Resets the tick count and slide flag on every call, even when the timer already runs, so
     * calling showEndCard again restarts the count from zero without starting a second executor.
     */
    private void startTimer(final AdConfig model, boolean showAnim) {
        elapsed = 0;
        slideDone = false;

        // No timer starts if the slide view or its native view is missing, because the slide
        // animations post to that native view.
        if (timer == null && slideView != null && slideView.getNativeView() != null) {
            timer = Executors.newScheduledThreadPool(1);
            // The first tick runs at once and then one runs every 1000 ms, so tick n happens about
            // n seconds after start.
            timer.scheduleAtFixedRate(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // Returning here skips the increment at the end, so the count stays frozen
                    // while no size config is bound.
                    if (getConfig(SlideAdController.this) == null) {
                        return;
                    }
                    // Slide in when the count equals height; with height 3 this happens on the
                    // fourth tick, about three seconds after start.
                    if (getTimer(SlideAdController.this) != null && getElapsed(SlideAdController.this) == getConfig(SlideAdController.this).height) {
                        // 滑进去
                        slideView.getNativeView().post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                // A detached slide view has no parent padding to measure, so the
                                // slide-in is dropped.
                                if (slideView.getParent() == null) {
                                    return;
                                }
                                // The view starts above its parent's content by the parent's top
                                // padding; with padding 40, offset is -40.
                                float offset = -slideView.getParent().getComPaddingTop();
                                Layout.Params params = slideView.getComLayoutParams();
                                if (params == null) {
                                    return;
                                }
                                // The negative margin is set before the view is shown, so it
                                // appears from the top edge and does not jump into place.
                                params.mLayoutMarginTop = (int) offset;
                                slideView.setComLayoutParams(params);
                                slideView.setVisibility(1);

                                // Animates 0 to -offset, so with offset -40 the margin goes -40+0
                                // up to -40+40 = 0 over 1200 ms.
                                ValueAnimator animator = ValueAnimator.ofInt(0, (int) -offset);
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(
                                            ValueAnimator valueAnimator) {
                                        // A non-Integer animated value falls back to 0, which
                                        // keeps the start margin.
                                        int value = valueAnimator.getAnimatedValue() instanceof Integer ? (int) valueAnimator.getAnimatedValue() : 0;
                                        Layout.Params params = slideView.getComLayoutParams();
                                        params.mLayoutMarginTop = (int) offset + value;
                                        slideView.setComLayoutParams(params);
                                        // The container re-attaches its virtual views on each
                                        // frame so the changed margin shows in the native layout.
                                        View realView = adViewHolder.getContentView();
                                        if (realView instanceof IContainer) {
                                            ((IContainer) realView).attachViews();
                                        }
                                    }
                                });
                                animator.setDuration(1200);
                                animator.start();
                                // This runs on the UI thread after the post, so the slide-out
                                // branch can fire only on a tick after this runnable has run.
                                slideDone = true;
                            }
                        });
                    } else if (getElapsed(SlideAdController.this) == getConfig(SlideAdController.this).spacing && slideDone) {
                        // 滑出去
                        if (slideView != null) {
                            // Slide out when the count equals spacing and the slide-in has run, so
                            // spacing must be larger than height; with height 3 and spacing 8 the
                            // view is on screen from about 3 s to 8 s, and if spacing is at most
                            // height it never leaves.
                            slideView.getNativeView().post(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    // Moves the top margin from 0 to minus the measured height;
                                    // with height 120 it ends at -120, fully above the top.
                                    ValueAnimator animator = ValueAnimator.ofInt(0, (int) slideView.getComMeasuredHeight());
                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(
                                                ValueAnimator valueAnimator) {
                                            int value = valueAnimator.getAnimatedValue() instanceof Integer ? (int) valueAnimator.getAnimatedValue() : 0;
                                            Layout.Params params = slideView.getComLayoutParams();
                                            if (params == null) {
                                                return;
                                            }
                                            // Unlike the slide-in, this update returns early if
                                            // there are no layout params.
                                            params.mLayoutMarginTop = -value;
                                            slideView.setComLayoutParams(params);
                                            View realView = adViewHolder.getContentView();
                                            if (realView instanceof IContainer) {
                                                ((IContainer) realView).attachViews();
                                            }
                                        }
                                    });
                                    animator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(@NonNull Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationEnd(@NonNull Animator animator) {
                                            if (slideView != null) {
                                                // Once off screen the view gets visibility 2, the
                                                // value hideRoot uses for the root.
                                                slideView.setVisibility(2);
                                            }
                                            // Ending the slide-out shuts the timer down, so the
                                            // slide cycle runs once per startTimer.
                                            onSlideOutEnd(SlideAdController.this);
                                        }

                                        @Override
                                        public void onAnimationCancel(@NonNull Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(@NonNull Animator animator) {

                                        }
                                    });
                                    animator.setDuration(1200);
                                    animator.start();
                                }
                            });
                        }
                    }
                    // The count rises on every tick that has a config, including ticks that start
                    // an animation.
                    elapsed++;
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * shutdownNow interrupts the pending fixed-rate task, and nulling the field lets the next
     * startTimer build a new executor.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.shutdownNow();
            slideDone = false;
            elapsed = 0;
            timer = null;
        }
    }

    /**
     *  开始交互
     * */
    public void startInteract() {
        // interactView is set only inside showEndCard, so before that this does nothing.
        if (interactView != null) {
            interactView.setVisibleState(0, true);
        }
    }

    public void seekPlayer(int progress) {
        if (playerView != null) {
            playerView.seekTo(progress);
        }
    }

    /**
     * Depends on bindAd having stored the model; without it the method returns at once.
     */
    public void updateLogo(Context context) {
        AdConfig model = this.adModel;
        if (model == null) {
            return;
        }
        // With download info the logo is kept and only filled from a bundled asset when it has no
        // source; without it the logo gets visibility 2.
        if (model.getDownloadInfo() != null) {
            if (logoImage != null) {
                String logo = logoImage.getSrc();
                if (TextUtils.isEmpty(logo)) {
                    Drawable drawable = AssetDrawableLoader.loadDrawable(context, ByteDecoder.decode(new byte[]{}, 162));
                    logoImage.setImageDrawable(drawable, true);
                }
            }
        } else {
            if (logoImage != null) {
                logoImage.setVisibility(2);
            }
        }
    }

    /**
     * Only stores its arguments, apart from the hasVideo check, and must run before initViews,
     * which reads adModel, adViewHolder and hasVideo.
     */
    public void bindAd(AdConfig model, String sourceId, BackUrlInfo backUrlInfo, int adPosition, int displayMode, AdSize2 config, EndCardHelper helper, AdViewHolder holder, AdActionListener actionListener, AdWidgetClickListener adCallback) {
        this.adModel = model;
        this.backUrlInfo = backUrlInfo;
        this.sourceId = sourceId;
        model.getFormatType();
        this.adPosition = adPosition;
        this.displayMode = displayMode;
        this.hasVideo = AdUtils.hasTitle(model);
        this.adItem = config;
        this.extraHelper = helper;
        this.adViewHolder = holder;
        this.actionListener = actionListener;
        this.adCallback = adCallback;
    }

    /**
     * Does nothing if either argument is null, or if the root or bottom child cannot be found
     * under the given view.
     */
    public void initViews(AdViewHolder holder, ViewBase bottomView) {
        if (bottomView == null || holder == null) {
            return;
        }
        // Both the root and the stored bottom view are searched for from the bottomView argument,
        // which here hides the field of the same name.
        rootView = bottomView.findViewBaseByName(ByteDecoder.decode(new byte[]{}, 195));
        this.bottomView = bottomView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 193));
        if (rootView == null || this.bottomView == null) {
            return;
        }
        rootView.setVisibility(0);
        this.bottomView.setVisibility(0);
        titleView = rootView.findViewBaseByName(ByteDecoder.decode(new byte[]{}, 236));
        if (titleView != null) {
            titleView.setVisibility(1);
            if (titleView instanceof NativeText) {
                NativeText title = (NativeText) titleView;
                AdConfig model = adModel;
                // adModel is read without a null check, so bindAd must already have run.
                AdConfig2 configModel = model.getControlInfo();
                String landingPage = "";
                if (configModel != null) {
                    landingPage = configModel.getWebUrl();
                }
                // The title shows the control info's web URL and gets visibility 2 when there is
                // none, including when control info is null.
                if (!TextUtils.isEmpty(landingPage)) {
                    title.setText(landingPage);
                } else {
                    titleView.setVisibility(2);
                }
            }
        }
        gestureView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 10));
        actionView = rootView.findViewBaseByName(ByteDecoder.decode(new byte[]{}, 239));
        bannerView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 152));
        // Gesture and banner areas start with visibility 2; showEndCard or showBanner later sets
        // them to 1.
        if (gestureView != null) {
            gestureView.setVisibility(2);
        }
        if (actionView != null) {
            actionView.setVisibility(0);
        }
        if (bannerView != null) {
            bannerView.setVisibility(2);
        }
        contentLayout = rootView.findViewBaseByName(ByteDecoder.decode(new byte[]{}, 42));
        if (contentLayout != null) {
            contentLayout.setVisibility(0);
        }

        if (rootView != null) {
            // The countdown views are bound from the bottomView argument, not from the root found
            // under it.
            actionHelper.bindCountdownViews(bottomView);
        }
        // The null check is on the holder argument, but the player is built from the adViewHolder
        // stored by bindAd, so the two should be the same holder.
        if (hasVideo && contentLayout != null && holder.getVafContext() != null) {
            // Built with mode 0 and sound not muted, from the content layout's view cache.
            playerView = (PlayerView)new PlayerView.PlayerViewBuilder()
                    .setMode(0)
                    .setMuted(false).build(adViewHolder.getVafContext(), contentLayout.getViewCache());
            playerView.setAutoPlay(hasVideo);
            if (adViewHolder != null && adViewHolder.getVafContext() != null
                    && adViewHolder.getVafContext().getViewManager() != null
                    && adViewHolder.getVafContext().getViewManager().getViewFactory() != null) {
                // The player joins the layout only if the content view is a Layout and a view
                // factory is there; -1 width and height make it fill the layout.
                if (contentLayout instanceof Layout) {
                    Layout layout = (Layout) contentLayout;
                    Layout.Params params = layout.generateParams(adViewHolder.getVafContext().getViewManager().getViewFactory());
                    params.mLayoutWidth = -1;
                    params.mLayoutHeight = -1;
                    playerView.setComLayoutParams(params);
                    layout.addView(playerView);
                }
            }
            playerView.setVisibility(0);
        }
        // The info panel keeps references to its title text and icon for setImageAndText, gets its
        // close child set to 2, and is itself set to 2 until showEndCard sets it to 1.
        infoView = bottomView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 18));
        if (infoView != null) {
            ViewBase titleTextBase = infoView.findViewBaseByName(ByteDecoder.decode(new byte[]{}, 253));
            if (titleTextBase instanceof NativeText) {
                titleText = (NativeText) titleTextBase;
            }
            ViewBase iconImageBase = infoView.findViewBaseByName(ByteDecoder.decode(new byte[]{}, 177));
            if (iconImageBase instanceof NativeImage) {
                iconImage = (NativeImage) iconImageBase;
            }
            ViewBase closeBase = infoView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 19));
            if (closeBase != null) {
                closeBase.setVisibility(2);
            }

            infoView.setVisibility(2);
        }
        ViewBase title = bottomView.findViewBaseByName(ByteDecoder.decode(new byte[]{}, 165));
        if (title instanceof NativeText) {
            NativeText text = (NativeText) title;
        }
        // The slide view starts with visibility 2; the slide-in runnable sets it to 1.
        slideView = rootView.findViewBaseByName(ByteDecoder.decode(new byte[]{}, 177));
        if (slideView != null) {
            slideView.setVisibility(2);
        }
        ViewBase logo = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 78));
        if (logo instanceof NativeImage) {
            logoImage = (NativeImage) logo;
        }
    }

    public void setPlayerListener(WebCallback callback) {
        if (playerView != null) {
            playerView.setListener(callback);
        }
    }

    public void setActionData(String data) {
        if (actionHelper != null) {
            actionHelper.setText(data);
        }
    }

    /**
     * A null bitmap sets the icon to 2, and an empty or null URL leaves the title text unchanged.
     */
    public void setImageAndText(String url, Bitmap bitmap) {
        if (bitmap != null) {
            if (iconImage != null) {
                iconImage.setBitmap(bitmap);
            }
        } else {
            if (iconImage != null) {
                iconImage.setVisibility(2);
            }
        }
        if (titleText != null) {
            if (!android.text.TextUtils.isEmpty(url)) {
                titleText.setText(url);
            }
        }
    }

    public void setPlayerSound(boolean mute) {
        if (playerView != null) {
            playerView.setSound(mute);
        }
    }

    /**
     * Sets the end-card helper's hidden state to false and disables the extra helper; both calls
     * are skipped if showEndCard never created or bind never gave them.
     */
    public void pauseAll() {
        if (endCardView != null) {
            endCardView.setHidden(false);
        }
        if (extraHelper != null) {
            extraHelper.setEnabled(false);
        }
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Destroys the player and stops the timer the same way stopTimer does, so a later startTimer
     * can build a new one.
     */
    public void release() {
        if (playerView != null) {
            playerView.destroy();
        }
        if (timer != null) {
            timer.shutdownNow();
            slideDone = false;
            elapsed = 0;
            timer = null;
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public ViewBase getRootView() {
        return rootView;
    }

    public void setPlayerPlaying(boolean playing) {
        if (playerView != null) {
            playerView.setPlaying(playing);
        }
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Static helpers that read or write one instance's fields; the timer task reads config, timer
     * and count through them, and the slide-out end calls onSlideOutEnd.
     */
    public static int addElapsed(SlideAdController s, int i) {
        // Returns the count after adding i, as compound assignment does.
        return s.elapsed += i;
    }

    public static AdSize2 getConfig(SlideAdController s) {
        return s.adItem;
    }

    public static boolean setSlideDone(SlideAdController s, boolean b) {
        // Returns the value just assigned.
        return s.slideDone = b;
    }

    public static ScheduledExecutorService getTimer(SlideAdController s) {
        return s.timer;
    }

    public static int getElapsed(SlideAdController s) {
        return s.elapsed;
    }

    public static ViewBase getSlideView(SlideAdController s) {
        return s.slideView;
    }

    public static AdViewHolder getAdViewHolder(SlideAdController s) {
        return s.adViewHolder;
    }

    public static boolean isSlideDone(SlideAdController s) {
        return s.slideDone;
    }

    /**
     * Stops the timer; it runs from the slide-out animation's end callback on the UI thread.
     */
    public static void onSlideOutEnd(SlideAdController s) {
        s.stopTimer();
    }

    public AdOverlayController getActionHelper() {
        return actionHelper;
    }

    public void hideRoot() {
        if (rootView != null) {
            rootView.setVisibility(2);
        }
    }

    public void hideBanner() {
        // Acts only when the gesture view is an InteractView and the model has a banner ad;
        // adModel must be bound or this throws.
        if (gestureView != null && adModel.getMixInfo() != null && adModel.getMixInfo().getBannerAd() != null) {
            if (gestureView instanceof InteractView) {
                if (bannerView != null) {
                    bannerView.setVisibility(2);
                }
                gestureView.setVisibility(2);
            }
        }
    }

    public void hideContent() {
        if (playerView != null) {
            playerView.setVisibility(2);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(2);
        }
    }

    public boolean isActionReady() {
        return (actionHelper != null) && (actionHelper.isCountdownVisible());
    }

    public void pausePlayer() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void bindCardButtons() {
        // Looks up ten buttons named with the same prefix and the suffixes 1 to 10, and binds each
        // NativeTextView among them to the ad; names not found are skipped.
        for (int i = 1; i < 11; i++) {
            String id = StringDecoder.decode(new byte[]{}, 163) + i;
            if (rootView != null) {
                ViewBase base = rootView.findViewBaseByName(id);
                if (base instanceof NativeTextView) {
                    NativeTextView nativeTextView = (NativeTextView) base;
                    // The source type is 4 in full-screen mode and 3 otherwise.
                    nativeTextView.setSourceType(fullScreen ? 4 : 3);
                    nativeTextView.bindAd(adModel);
                }
            }
        }
    }

    /**
     * Forces autoplay on and loads the ad with the source id, back URL, position and display mode
     * stored by bindAd.
     */
    public void startPlayer() {
        if (playerView != null) {
            playerView.setAutoPlay(true);
            playerView.load(adModel, sourceId,
                    backUrlInfo, adPosition, displayMode);
        }
    }

    public void stopPlayer() {
        if (playerView != null) {
            playerView.stop();
        }
    }

    public void showRoot() {
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(1);
        }
    }

    public void clearAction() {
        if (actionHelper != null) {
            // Both clearAction and resetAction end the countdown helper through finish.
            actionHelper.finish();
        }
    }

    public void resetAction() {
        if (actionHelper != null) {
            actionHelper.finish();
        }
    }

    /**
     * Returns without changes if no ad was bound; otherwise shows root, bottom and info views,
     * gives the player visibility 2, may wire the interactive banner, and always starts the slide
     * timer.
     */
    public void showEndCard() {
        if (adModel == null) {
            return;
        }

        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(1);
        }
        if (playerView != null) {
            playerView.setVisibility(2);
        }
        if (infoView != null) {
            infoView.setVisibility(1);
        }
        if (gestureView != null) {
            // The interactive part is built only when the gesture view is an InteractView, the ad
            // has a banner ad, and the cache manager holds an ad for that banner's title.
            if (gestureView instanceof InteractView
                    && adModel.getMixInfo() != null
                    && adModel.getMixInfo().getBannerAd() != null
                    && CacheManager
                    .getInstance()
                    .hasAd(adModel.getMixInfo()
                            .getBannerAd().getTitle())) {
                interactView = (InteractView) gestureView;
                // adViewHolder and its VafContext are used without null checks here, so they must
                // be set.
                VafContext vafContext = adViewHolder.getVafContext();
                ViewManager viewManager = vafContext.getViewManager();
                BaseAdInfo config = null;
                float bottomScale = adViewHolder.getScale();
                if (bannerView != null) {
                    AdDetail detail = adModel.getMixInfo();
                    if (detail != null) {
                        config = detail.getBannerAd();
                    }
                    // The banner counts as supported if it is a native type with a valid size and
                    // a main material, or if it is a feed type.
                    boolean support = false;
                    if (config != null) {
                        AdSize size = config.getMainMaterial();
                        if ((config.isNativeType() && config.hasValidSize() && size
                                != null) || config.isFeedType()) {
                            support = true;
                        }
                    }
                    // A supported banner gets a handler set up with its type, slide distances when
                    // a slide config exists, the action listener, VafContext and holder scale;
                    // otherwise the banner view gets visibility 2.
                    if (support) {
                        bannerHandler = new BannerHandler(bannerView,
                                bannerView.getNativeView());
                        bannerHandler.setAdInfo(config);
                        if (config != null) {
                            bannerHandler.setType(config.getType());
                            SlideConfig bannerConfig = config.getSlideConfig();
                            if (bannerConfig != null) {
                                bannerHandler.setBaseDistance(bannerConfig.getScaledBaseDistance());
                                bannerHandler.setThresholdDistance(bannerConfig.getThresholdDistance());
                            }
                        }
                        bannerHandler.setActionListener(actionListener);
                        bannerHandler.setVafContext(vafContext);
                        bannerHandler.setScale(bottomScale);
                    } else {
                        bannerView.setVisibility(2);
                    }
                }
                // The click helper ties the interact and banner views to the handler, listeners
                // and view manager and is bound with the holder scale and banner info.
                endCardView = new ViewClickHelper(context, adModel,
                        interactView, bannerView);
                endCardView.setCallback(bannerHandler);
                endCardView.setAdListener(adCallback);
                endCardView.setInteractionListener(actionListener);
                endCardView.setVafContext(vafContext);
                endCardView.setViewManager(viewManager);
                endCardView.bindAd(bottomScale, config);
                interactView.setClickHelper(endCardView);
                // Gesture and banner views get visibility 1, and the interact view is set to state
                // 0.
                gestureView.setVisibility(1);
                if (bannerView != null) {
                    bannerView.setVisibility(1);
                }
                interactView.setVisibleState(0, true);

                // With autoStart the helper's hidden state is true, otherwise false, which is also
                // the value pauseAll sets.
                if (autoStart) {
                    endCardView.setHidden(true);
                } else {
                    endCardView.setHidden(false);
                }
                // The container re-attaches its virtual views so the newly shown views appear in
                // the native layout.
                View realView = adViewHolder.getContentView();
                if (realView instanceof IContainer) {
                    ((IContainer) realView).attachViews();
                }
            }
        }
        // The timer starts whether or not the interactive part was set up; startTimer ignores its
        // arguments and reads the stored config.
        startTimer(adModel, true);
        // The action view gets visibility 2 and is handed to the extra helper together with the
        // interact and banner views, where interactView may still be null.
        if (actionView != null && extraHelper != null) {
            actionView.setVisibility(2);
            extraHelper.bind(actionView, interactView, bannerView);
            if (autoStart) {
                extraHelper.setEnabled(true);
            }
        }
        // With autoStart the extra helper is both enabled and marked completed at once.
        if (autoStart) {
            if (extraHelper != null) {
                extraHelper.setCompleted(true);
            }
        }
    }

    public void showBanner() {
        // Mirrors hideBanner with the same checks, but sets the banner and gesture views to
        // visibility 1.
        if (gestureView != null && adModel.getMixInfo() != null && adModel.getMixInfo().getBannerAd() != null) {
            if (gestureView instanceof InteractView) {
                if (bannerView != null) {
                    bannerView.setVisibility(1);
                }
                gestureView.setVisibility(1);
            }
        }
    }

    public void onActionFinished() {
        if (actionHelper != null) {
            actionHelper.showState();
        }
    }

    /**
     * Shows the root and player area while the bottom view gets visibility 2, then rewinds the
     * player to position 0 and resumes it.
     */
    public void showPlayerState() {
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(2);
        }
        if (playerView != null) {
            playerView.setVisibility(1);
            playerView.setPosition(0);
            playerView.resume();
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(1);
        }
    }
}

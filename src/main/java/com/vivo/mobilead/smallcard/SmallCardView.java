/*
 * Builds and runs a pop-in ad card that slides down into an activity, stays for a configured
 * number of seconds and then slides away. bindAd chooses one of four body layouts from the ad's
 * material (video or large image, three images, an image on the right, or a small icon) and places
 * it between a shared header (icon, name, close button) and footer (action button and source
 * line). Image loads come back through onResult, which fills the image views, adds a blurred
 * backdrop and reports render success or failure to the render callback. A pre-draw listener
 * triggers exposure, the slide-in animation and a once-per-second dismiss timer on the main
 * looper. Attach, visibility, window focus and dialog state all feed applyVideoPlayback, and
 * closing asks the activity's SmallCardManager to remove this card and show the next.
 */
package com.vivo.mobilead.smallcard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.info.AppInfoDialogBuilder;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdPlan;
import com.vivo.ad.model.AdTiming;
import com.vivo.ad.model.AdVideo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.ad.widget.AdSourceHelper;
import com.vivo.ad.widget.AdTagContainer;
import com.vivo.ad.widget.AdTagView;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.dialog.CompntInfoProvider;
import com.vivo.mobilead.lookup.BaseAdView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdActionListener;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.bridge.ExposureListener;
import com.vivo.mobilead.unified.base.bridge.MediaListenerProxy;
import com.vivo.mobilead.unified.base.clickview.AdClickHandlerView;
import com.vivo.mobilead.unified.base.clickview.AdGestureView;
import com.vivo.mobilead.unified.base.clickview.AdJumpLink;
import com.vivo.mobilead.unified.base.clickview.AdLinkButton;
import com.vivo.mobilead.unified.base.clickview.AdWidgetButton;
import com.vivo.mobilead.unified.base.clickview.RoundedVideoLayout;
import com.vivo.mobilead.unified.base.clickview.TimedNativeClickView;
import com.vivo.mobilead.unified.base.p.ContextUtils;
import com.vivo.mobilead.unified.base.video.NativeVideoView2;
import com.vivo.mobilead.unified.interstitial.view.AdMediaContainer;
import com.vivo.mobilead.unified.nativead.NativeAdManager;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdTextViewFactory;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NumberParser;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own image-load callback (onResult), widget click target and component-info provider,
 * so child views and loaders report back into this one object.
 */
public class SmallCardView extends BaseAdView implements AdActionListener, S8View, AdWidgetClickListener, CompntInfoProvider {
    private RelativeLayout headerLayout;
    private AdMediaContainer mediaContainer;
    private ImageView imageView;
    private NativeVideoView2 videoView;
    private String sourceAppend;
    /**
     * Tab index for the info dialog: the three link texts in the app-info row set it to 0, 1 or 2
     * just before showInfoDialog opens the dialog at that tab.
     */
    private int clickType;
    /**
     * Guards reportVideoPlay so the valid-play event goes out at most once per card, even though
     * both completion and error can call it.
     */
    private boolean reported;
    /**
     * Wall-clock milliseconds at which the video started, set in onVideoStart and sent with the
     * play report.
     */
    private long videoStartTime;
    /**
     * Latest playback position in milliseconds from onProgress; reportVideoPlay turns it into
     * whole seconds.
     */
    private long videoPlayTime;
    private AdJumpLink centerImage;
    private Context context;
    private SmallCardView2 container;
    private RelativeLayout mainLayout;
    private AdDetailDialog infoDialog;
    private View.OnClickListener closeClickListener;
    private AdWidgetClickListener widgetClickListener;
    /**
     * Starts true so a video can begin playing before the first focus callback arrives.
     */
    private boolean hasWindowFocus = true;
    private boolean isVisible;
    private boolean isAttached;
    private SmallCardRenderCallback renderCallback;
    private VivoNativeSmallCardListener smallCardListener;
    /**
     * Set true when the user clicks the card body or the video's button; once set, reportVideoPlay
     * no longer sends the play event.
     */
    private boolean isFinished;
    /**
     * Seconds counted by the dismiss timer; it is not reset on pause or resume, so pausing keeps
     * the count already reached.
     */
    private int elapsedSeconds = 0;
    /**
     * Set true in onVideoStart and otherwise changed only through setVideoStarted;
     * applyVideoPlayback uses it to decide between pausing and auto-starting.
     */
    private boolean isVideoPlaying = false;
    private String primaryText = OOo0o0O.OOo0o0O(new byte[]{}, 120);
    private String secondaryText = OOooOO0.OOo0o0O(new byte[]{}, 4);
    private String extraText = OOooOO0.OOo0o0O(new byte[]{}, 131);

    /**
     * Entry point that fills the card; calling it with a null ad or null params leaves the card
     * empty. It must run before the card is drawn, because the exposure, close and playback paths
     * read adData and the views it creates.
     */
    public void bindAd(AdConfig adModel, AdParams adParams) {
        if (adModel == null || adParams == null) {
            return;
        }
        // adData and adParams must be set before any build step, since the header, body and footer
        // builders all read them.
        adData = adModel;
        this.adParams = adParams;
        sourceAppend = adParams.getSourceAppend();
        int videoPolicy = adParams.getVideoPolicy();
        // The video policy goes to the shared NativeAdManager, whose canAutoPlay later gates
        // auto-start in applyVideoPlayback.
        NativeAdManager.getInstance().setVideoPolicy(videoPolicy);


        // The header is built first because every body layout places itself BELOW the header's
        // generated id.
        buildHeaderLayout();

        // Chooses the layout: for example, an ad with a video URL gives 1 and a large-card body,
        // while four image URLs give 2 and the three-image row.
        int materialType = getMaterialType(adModel);

        // Types 1 and 3 share the large-card body; type 5 and any other value fall through to the
        // default small-icon body.
        if (materialType == 1 || materialType == 3) {
            buildLargeCardLayout();
        } else if (materialType == 2) {
            buildThreeImageLayout();
        } else if (materialType == 4) {
            buildRightImageLayout();
        } else {
            buildDefaultLayout();
        }

        // Runs last because the footer is placed BELOW mainLayout, which each of the four body
        // builders assigns.
        buildFooterLayout();

        AdShowUtils.preloadAd(context, adModel);
    }

    private TextView headerText;
    private AdJumpLink iconView;
    private AdParams adParams;
    private TextView titleView;
    private ImageView closeImageView;
    /**
     * While a dialog opened from the tag is showing, hasClicked is true, so isVisibleToUser turns
     * false and a playing video pauses.
     */
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            hasClicked = true;
            applyVideoPlayback(isVisible, hasWindowFocus);
        }
    };
    /**
     * Clears hasClicked when the dialog closes and re-evaluates playback, so a paused video can
     * resume once the card is again on screen with focus.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            hasClicked = false;
            applyVideoPlayback(isVisible, hasWindowFocus);
        }
    };
    private static final int HANDLER_DISMISS = 1;
    private static final int HANDLER_MAINLAYOUT = 2;
    /**
     * Main-looper handler driving both the auto-dismiss countdown and the delayed relayout after
     * the slide-in.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == HANDLER_DISMISS) {
                if (adData != null) {
                    AdPlan adPlan = adData.getAdPlan();
                    if (adPlan != null) {
                        AdTiming switchModel = adPlan.getTiming();
                        if (switchModel != null) {
                            // Each tick either closes the card or adds one second and schedules
                            // the next tick. With a duration of 5, the ticks at 1 to 5 seconds
                            // raise the count from 0 to 5, and the tick at 6 seconds closes the
                            // card. If the plan or timing is missing, no new tick is scheduled and
                            // the timer simply stops.
                            if (elapsedSeconds >= switchModel.getDuration()) {
                                closeCard();
                            } else {
                                elapsedSeconds = elapsedSeconds + 1;
                                // Removing pending ticks first keeps exactly one tick queued, so
                                // counting does not speed up when ticks are also started from
                                // updateTimer.
                                timerHandler.removeMessages(HANDLER_DISMISS);
                                timerHandler.sendEmptyMessageDelayed(HANDLER_DISMISS, 1000);
                            }
                        }

                    }
                }
            } else if (what == HANDLER_MAINLAYOUT) {
                //布局改变后需要重新计算布局
                requestLayout();
                // Runs 50 ms after the slide-in ends (see slideIn) so the card is measured and
                // drawn again at its new position.
                invalidate();
            }
        }
    };

    /**
     * True while an info or app-info dialog is showing; it is one of the four conditions in
     * isVisibleToUser.
     */
    private boolean hasClicked = false;
    /**
     * One-shot exposure trigger, registered in onAttachedToWindow and checked before every frame
     * is drawn.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

        @Override
        public boolean onPreDraw() {
            // Exposure waits until the card is both attached and visible; until an exposure
            // listener is set, the listener stays registered and is checked again on each frame.
            if (isAttached && isVisible) {
                if (exposureListener != null) {
                    // Removing itself before firing ensures onExposure, the slide-in and the timer
                    // start happen once per attach.
                    getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                    exposureListener.onExposure();
                    //曝光滑动弹出小卡片,动画
                    slideIn();
                    //定时开始记录小卡片曝光时间
                    updateTimer(true);
                }
            }
            // Returning true lets the current frame draw normally.
            return true;
        }
    };


    /**
     * Child views such as the icon, media containers and tag rows receive this listener's value
     * when they are built, so set it before bindAd for them to forward clicks. The action button
     * and video button instead read the field at click time.
     */
    public void setOnADWidgetItemClickListener(AdWidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    public SmallCardView(Context context) {
        this(context, null);
    }

    public SmallCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors lead here; initView creates the rounded inner container that every later
     * build step adds into.
     */
    public SmallCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Creates the 312dp-wide, centred inner card with a 24dp top margin; bindAd later adds the
     * header, body and footer into it.
     */
    private void initView() {
        container = new SmallCardView2(context);

        // On API 16 and above, setBackground is used; older versions fall back to the deprecated
        // setBackgroundDrawable.
        Drawable drawable = createButtonBackground(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 225)));
        if (Build.VERSION.SDK_INT >= 16) {
            container.setBackground(drawable);
        } else {
            container.setBackgroundDrawable(drawable);
        }
        // A tap anywhere on the card body counts as an ad click at the default area and marks the
        // card finished, which suppresses the video play report.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isFinished = true;
                // downX, downY, upX and upY come from the base view's touch tracking, so they hold
                // the coordinates of the touch that produced this click.
                AdModel adModel = AdModel.create(downX, downY, upX, upY, false, ClickConfig.DEFAULT_AREA).withView(v);
                onWidgetClick(v, adModel);
            }
        });

        // 312dp wide and content-high; the outer view's own height follows whatever the header,
        // body and footer measure.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 312), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.topMargin = DensityUtils.dp2px(context, 24);
        addView(container, layoutParams);
    }

    /**
     * Layers two 16dp-rounded rectangles: the first is filled with the given colour, and the
     * second, inset by 1dp on every side, covers it. The result is a 1dp ring in the given colour
     * around an interior in the second colour.
     */
    public Drawable createButtonBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);
        background.setCornerRadius(DensityUtils.dp2px(context, 16));
        GradientDrawable border = new GradientDrawable();
        border.setColor(ColorUtils2.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 198)));
        border.setCornerRadius(DensityUtils.dp2px(context, 16));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, border});
        int inset = DensityUtils.dp2px(context, 1);
        // Insets only layer index 1, so layer 0 stays full size and shows as the 1dp edge.
        layerDrawable.setLayerInset(1, inset, inset, inset, inset);
        return layerDrawable;
    }


    /**
     * Builds the 40dp header row: icon on the left, bold single-line name to its right, close
     * button on the far right. It also starts loading the icon and reads adData, so adData must
     * already be set.
     */
    private void buildHeaderLayout() {
        headerLayout = new RelativeLayout(context);
        headerLayout.setId(AdUtils3.generateViewId());
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 40));
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        containerParams.leftMargin = containerParams.rightMargin = DensityUtils.dp2px(context, 18);
        // The header gets a generated id so the body layouts can anchor BELOW it.
        container.addView(headerLayout, containerParams);

        iconView = new AdJumpLink(context, DensityUtils.dip2px(context, 4));
        int size = DensityUtils.dip2px(context, 14);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconView.setLayoutParams(iconParams);
        iconView.setId(AdUtils3.generateViewId());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Passes the listener's value at this moment; if setOnADWidgetItemClickListener is called
        // later, the icon keeps the older value.
        iconView.setOnADWidgetClickListener(widgetClickListener);
        headerLayout.addView(iconView);

        RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textparams.leftMargin = DensityUtils.dip2px(context, 6);
        textparams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        textparams.addRule(RelativeLayout.CENTER_VERTICAL);
        headerText = new TextView(getContext());
        headerText.setId(AdUtils3.generateViewId());
        headerText.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 192)));
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        headerText.setSingleLine();
        headerText.setEllipsize(TextUtils.TruncateAt.END);
        headerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        headerLayout.addView(headerText, textparams);

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 16));
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeImageView = new ImageView(getContext());
        // These FrameLayout params are replaced when addView below is given imageParams, so the
        // close button ends up 16dp, vertically centred and right-aligned.
        closeImageView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(getContext(), 16), DensityUtils.dip2px(getContext(), 16)));
        Drawable closeDrawable = AssetDrawableLoader.loadDrawable(getContext(), OOo0o0O.OOo0o0O(new byte[]{}, 74));
        closeImageView.setImageDrawable(closeDrawable);

        // Closing runs the host's close listener first and then closeCard, which stops the timer,
        // slides the card out and notifies the small-card listener.
        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                closeCard();
            }
        });
        headerLayout.addView(closeImageView, imageParams);

        // Uses the icon URL, falling back to the first entry of the image info's url list when the
        // icon is empty.
        String imageUrl = getImageUrl(adData);
        Bitmap bitmap = null;
        // URLs ending in the suffix constant are fetched as raw bytes and handed to the
        // AdJumpLink; all others are read as an already cached bitmap.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(OOo0o0O.OOo0o0O(new byte[]{}, 141))) {
            ImageLoader2.getInstance().loadImageWithCallback(imageUrl, new ImageLoadCallback() {
                @Override
                public void onLoaded(String imageUrl, byte[] bytes, File file) {
                    // The loader callback may arrive off the UI thread, so the image is set from a
                    // posted runnable on the icon view.
                    iconView.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setImageData(bytes, file);
                        }
                    });
                }
            });
        } else {
            // Reads only from the cache: if the bitmap is not there, the result is null and the
            // icon is left empty.
            bitmap = CacheManager.getInstance().getBitmap(imageUrl);
        }
        if (bitmap != null) {
            iconView.setImageBitmap(bitmap);
        }
        headerText.setText(AdUtils.getDisplayName(adData));
    }

    /**
     * Large-card body for material types 1 and 3: a two-line title, a 276x118dp media area with
     * the tag pinned to its top-left, and an optional app-info row under the media.
     */
    private void buildLargeCardLayout() {
        mainLayout = new RelativeLayout(context);
        mainLayout.setId(AdUtils3.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors below the header; mainLayout keeps a generated id so the footer can anchor BELOW
        // it.
        layoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(mainLayout, layoutParams);

        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = DensityUtils.dp2px(context, 6);
        titleView = new TextView(context);
        titleView.setId(AdUtils3.generateViewId());
        titleView.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 63)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setText(AdUtils.getAdTitle(adData));
        mainLayout.addView(titleView, titleLp);

        // buildMediaContainer sets mediaContainer and, for video material, videoView; both are
        // read later by onResult and applyVideoPlayback.
        mediaContainer = buildMediaContainer();
        // For types 1 and 3, the width and height come to 276dp by 118dp (see
        // getMaterialContainerWidth and getMaterialContainerHeight).
        RelativeLayout.LayoutParams mediaLp = new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
        mediaLp.addRule(RelativeLayout.BELOW, titleView.getId());
        mediaLp.topMargin = DensityUtils.dip2px(getContext(), 8);
        mediaContainer.setId(AdUtils3.generateViewId());
        mainLayout.addView(mediaContainer, mediaLp);

        RelativeLayout.LayoutParams tagLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLp.topMargin = DensityUtils.dp2px(context, 8);
        tagLp.leftMargin = DensityUtils.dp2px(context, 8);

        // The ad tag is added inside the media container, so it overlays the image or video at 8dp
        // from its top-left corner.
        LinearLayout tagLayout = createTagLayout(adData, adParams);
        mediaContainer.addView(tagLayout, tagLp);


        RelativeLayout.LayoutParams adLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 16));
        adLp.topMargin = DensityUtils.dip2px(getContext(), 8);
        adLp.addRule(RelativeLayout.BELOW, mediaContainer.getId());

        LinearLayout adTagLayout;
        // The app-info row is shown only when AdCheckUtils allows it; otherwise an empty
        // LinearLayout keeps the 16dp slot and the anchor used by the following views.
        if (AdCheckUtils.shouldShowAppInfo(adData)) {
            adLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // AdInfoUtil's material type 4 means video and selects the click-handling container
            // type used in createAdTagRow.
            boolean isVideo = AdInfoUtil.getAdMaterialType(adData) == 4;
            adTagLayout = createAdTagRow(adData, isVideo);
        } else {
            adTagLayout = new LinearLayout(context);
        }

        mainLayout.addView(adTagLayout, adLp);

        // Large cards load the first image, or the icon when isSimpleLayout holds; the result
        // arrives in onResult, which also reports render success.
        loadMaterialImage(isSimpleLayout(adData) ? AdUtils.getIconUrl(adData) : AdInfoUtil.getFirstImageUrl(adData));
    }

    /**
     * Builds the footer under the body: the action button, then the centred source text 8dp below
     * it. It needs mainLayout set, because it anchors BELOW mainLayout's id.
     */
    private void buildFooterLayout() {
        footerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.addRule(RelativeLayout.BELOW, mainLayout.getId());
        footerParams.leftMargin = footerParams.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(footerLayout, footerParams);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dp2px(context, 8);
        actionButton = new TimedNativeClickView(getContext());
        actionButton.setId(AdUtils3.generateViewId());
        actionButton.applySmallCardStyle();
        actionButton.setText(adData);
        // Reads widgetClickListener when the button is clicked, so a listener set after bindAd
        // still receives these clicks.
        actionButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdModel model) {
                if (widgetClickListener != null) {
                    widgetClickListener.onWidgetClick(view, model);
                }
            }
        });

        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

        footerLayout.addView(actionButton, layoutParams);

        RelativeLayout.LayoutParams sourceParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 11.67f));
        sourceParams.addRule(RelativeLayout.BELOW, actionButton.getId());
        sourceParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sourceParams.topMargin = DensityUtils.dp2px(context, 8);
        sourceParams.bottomMargin = DensityUtils.dp2px(context, 8.33f);
        // The factory may return null; an empty TextView then takes its place so the footer's size
        // and margins stay the same.
        TextView textView = AdTextViewFactory.createSourceView(context, adData, widgetClickListener, -7171438);
        if (textView == null) {
            textView = new TextView(context);
        }
        footerLayout.addView(textView, sourceParams);

        // Hands the action button to AdShowUtils with the value 5 and the ad data, after its text
        // and click listener are set.
        AdShowUtils.bindButton(context, 5, adData, actionButton);
    }

    private RelativeLayout footerLayout;
    private TimedNativeClickView actionButton;
    private RelativeLayout tagContainer;
    /**
     * Three slots for the three-image layout, filled in the order bitmaps arrive in onResult.
     */
    private ImageView[] imageViews = new ImageView[3];
    /**
     * Counts bitmaps placed into imageViews; reaching 3 triggers a successful render callback.
     */
    private int loadedCount = 0;
    private boolean loadFailed = false;//只要有一个图加载失败，则不展示此组合

    //--------------------------三图-组合----------------------------
    private void buildThreeImageLayout() {
        // Three-image body for material type 2: a title, then a full-width row of three equal
        // rounded images with the tag over the row's top-left, then the optional app-info row.
        mainLayout = new RelativeLayout(context);
        mainLayout.setId(AdUtils3.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(mainLayout, layoutParams);

        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = DensityUtils.dp2px(context, 6);
        titleView = new TextView(context);
        titleView.setId(AdUtils3.generateViewId());
        titleView.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 80)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setText(AdUtils.getAdTitle(adData));
        mainLayout.addView(titleView, titleLp);

        // createTagContainer starts three image loads; onResult reports rendering for this layout
        // only after all three succeed or one fails.
        tagContainer = createTagContainer();
        RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMaterialContainerHeight());
        containerLp.addRule(RelativeLayout.BELOW, titleView.getId());
        containerLp.topMargin = DensityUtils.dip2px(getContext(), 8);
        tagContainer.setId(AdUtils3.generateViewId());
        mainLayout.addView(tagContainer, containerLp);


        RelativeLayout.LayoutParams tagLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLp.topMargin = DensityUtils.dp2px(context, 8);
        tagLp.leftMargin = DensityUtils.dp2px(context, 8);

        // The ad tag overlays the image row at 8dp from its top-left corner.
        LinearLayout tagLayout = createTagLayout(adData, adParams);
        tagContainer.addView(tagLayout, tagLp);


        RelativeLayout.LayoutParams adLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 16));
        adLp.topMargin = DensityUtils.dip2px(getContext(), 8);
        adLp.addRule(RelativeLayout.BELOW, tagContainer.getId());

        // Same rule as the other bodies: app info only when allowed, otherwise an empty
        // placeholder keeps the slot.
        LinearLayout adTagLayout;
        if (AdCheckUtils.shouldShowAppInfo(adData)) {
            adLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            boolean isVideo = AdInfoUtil.getAdMaterialType(adData) == 4;
            adTagLayout = createAdTagRow(adData, isVideo);
        } else {
            adTagLayout = new LinearLayout(context);
        }

        mainLayout.addView(adTagLayout, adLp);
    }

    // ----------------------右-图-布局----------------------------
    private void buildRightImageLayout() {
        // Right-image body for material type 4: a 176.67dp-wide title on the left, a 90.67x68dp
        // rounded image to its right, the tag in the top-right corner and the optional app-info
        // row below.
        mainLayout = new RelativeLayout(context);
        mainLayout.setId(AdUtils3.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(mainLayout, layoutParams);

        // A fixed title width leaves room on the right for the media container placed RIGHT_OF it.
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 176.67f), ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = DensityUtils.dp2px(context, 6);
        titleView = new TextView(context);
        titleView.setId(AdUtils3.generateViewId());
        titleView.setTextColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 39)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setText(AdUtils.getAdTitle(adData));
        mainLayout.addView(titleView, titleLp);

        // A rounded, black-backed container holds a full-size image view, which onResult fills; a
        // blurred copy may later be added behind it.
        mediaContainer = createCornerLayout();
        imageView = createImageView();
        mediaContainer.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clicks on the image area go to the widget listener value held at build time.
        mediaContainer.setOnADWidgetClickListener(widgetClickListener);

        // For type 4, the width and height resolve to 90.67dp by 68dp.
        RelativeLayout.LayoutParams mediaLp = new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
        mediaLp.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        mediaLp.topMargin = DensityUtils.dip2px(getContext(), 6);
        mediaLp.leftMargin = DensityUtils.dip2px(getContext(), 10.67f);
        mediaContainer.setId(AdUtils3.generateViewId());
        mainLayout.addView(mediaContainer, mediaLp);

        RelativeLayout.LayoutParams tagLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLp.topMargin = DensityUtils.dp2px(context, 12.67f);
        tagLp.rightMargin = DensityUtils.dp2px(context, 6.67f);

        // The tag sits in mainLayout's top-right corner, over the image, 12.67dp from the top and
        // 6.67dp from the right.
        LinearLayout tagLayout = createTagLayout(adData, adParams);
        mainLayout.addView(tagLayout, tagLp);


        RelativeLayout.LayoutParams adLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 16));
        adLp.topMargin = DensityUtils.dip2px(getContext(), 8);
        adLp.addRule(RelativeLayout.BELOW, mediaContainer.getId());

        LinearLayout adTagLayout;
        if (AdCheckUtils.shouldShowAppInfo(adData)) {
            adLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            boolean isVideo = AdInfoUtil.getAdMaterialType(adData) == 4;
            adTagLayout = createAdTagRow(adData, isVideo);
        } else {
            adTagLayout = new LinearLayout(context);
        }

        mainLayout.addView(adTagLayout, adLp);

        // Loads the first image URL; the card's render result comes from onResult.
        loadMaterialImage(AdInfoUtil.getFirstImageUrl(adData));
    }


    /**
     * Fallback body for material type 5 and unknown types: a title on the left and a fixed
     * 90.67x68dp rounded box on the right with a smaller centred image inside.
     */
    private void buildDefaultLayout() {
        mainLayout = new RelativeLayout(context);
        mainLayout.setId(AdUtils3.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(mainLayout, layoutParams);

        // Same fixed title width as the right-image body, leaving room for the media box.
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 176.67f), ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = DensityUtils.dp2px(context, 6);
        titleView = new TextView(context);
        titleView.setId(AdUtils3.generateViewId());
        titleView.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 59)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setText(AdUtils.getAdTitle(adData));
        mainLayout.addView(titleView, titleLp);

        mediaContainer = createCornerLayout();
        // The same icon-or-first-url choice used by the header.
        final String url = getImageUrl(adData);

        // When the layout is simple and the URL ends in the suffix constant, the image is loaded
        // as raw bytes into an AdJumpLink. Otherwise a plain ImageView is used and filled by
        // onResult.
        if (isSimpleLayout(adData) && !TextUtils.isEmpty(url) && url.endsWith(OOo0o0O.OOo0o0O(new byte[]{}, 15))) {
            centerImage = createCenterImage();
            RelativeLayout.LayoutParams imgLp = new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
            imgLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mediaContainer.addView(centerImage, imgLp);

            // Bytes are applied on the UI thread by posting to the view, as in the header icon
            // load.
            ImageLoader2.getInstance().loadImageWithCallback(url, new ImageLoadCallback() {
                @Override
                public void onLoaded(String s, byte[] bytes, File file) {
                    centerImage.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            centerImage.setImageData(bytes, file);
                        }
                    });
                }
            });


        } else {
            // For type 5, the inner image is 37.33dp square, centred in the 90.67x68dp box.
            imageView = createImageView();
            RelativeLayout.LayoutParams imgLp = new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
            imgLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mediaContainer.addView(imageView, imgLp);
        }

        // The whole media box forwards clicks to the widget listener value held at build time.
        mediaContainer.setOnADWidgetClickListener(widgetClickListener);

        // Unlike the other bodies, this box uses fixed dimensions that do not depend on
        // getMaterialType.
        RelativeLayout.LayoutParams mediaLp = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 90.67f), DensityUtils.dip2px(getContext(), 68));
        mediaLp.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        mediaLp.topMargin = DensityUtils.dip2px(getContext(), 6);
        mediaLp.leftMargin = DensityUtils.dip2px(getContext(), 10.67f);
        mediaContainer.setId(AdUtils3.generateViewId());
        mainLayout.addView(mediaContainer, mediaLp);

        RelativeLayout.LayoutParams tagLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLp.topMargin = DensityUtils.dp2px(context, 12.67f);
        tagLp.rightMargin = DensityUtils.dp2px(context, 6.67f);

        LinearLayout tagLayout = createTagLayout(adData, adParams);
        mainLayout.addView(tagLayout, tagLp);


        RelativeLayout.LayoutParams adLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 16));
        adLp.topMargin = DensityUtils.dip2px(getContext(), 8);
        adLp.addRule(RelativeLayout.BELOW, mediaContainer.getId());

        LinearLayout adTagLayout;
        if (AdCheckUtils.shouldShowAppInfo(adData)) {
            adLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            boolean isVideo = AdInfoUtil.getAdMaterialType(adData) == 4;
            adTagLayout = createAdTagRow(adData, isVideo);
        } else {
            adTagLayout = new LinearLayout(context);
        }

        mainLayout.addView(adTagLayout, adLp);

        // Always loads the icon URL through the cache; onResult sets it on imageView when that
        // view exists and adds the blurred backdrop in either branch.
        loadMaterialImage(AdUtils.getIconUrl(adData));
    }


    private AdConfig adData;

    /**
     * Builds the app-info row from the ad's download info. Name, version and owner each appear
     * only when non-empty, each followed by a 0.5x10dp divider. Three fixed underlined links then
     * follow, each opening the detail dialog at its own tab. Returns null when the ad or its
     * download info is missing.
     */
    public LinearLayout createAdTagRow(final AdConfig model, boolean isVideo) {
        if (model == null || model.getDownloadInfo() == null) {
            return null;
        }

        final AdTagContainer layout;
        // Video ads get an AdClickHandlerView and others an AdLinkButton; both are AdTagContainer,
        // so the same calls build either.
        if (isVideo) {
            layout = new AdClickHandlerView(context);
        } else {
            layout = new AdLinkButton(context);
        }

        layout.setOrientation(LinearLayout.HORIZONTAL);

        AppAdInfo app = model.getDownloadInfo();
        // One params object is shared by every divider: a 0.5dp-wide, 10dp-high line with 4dp
        // margins on both sides.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerParams.height = DensityUtils.dip2px(context, 10f);
        dividerParams.width = DensityUtils.dip2px(context, 0.5f);
        dividerParams.leftMargin = DensityUtils.dip2px(context, 4f);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 4f);

        // Up to 7 ems of the app name, ellipsized at the end on one line.
        if (!TextUtils.isEmpty(app.getAppName())) {
            TextView name = new TextView(context);
            name.setIncludeFontPadding(false);
            name.setSingleLine();
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            name.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 8)));
            name.setMaxEms(7);
            name.setText(app.getAppName());
            layout.addView(name);

            View divider1 = new View(context);
            divider1.setBackgroundColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 116)));
            layout.addView(divider1, dividerParams);
        }

        // The version name is capped at 4 ems.
        if (!TextUtils.isEmpty(app.getVersionName())) {
            TextView version = new TextView(context);
            version.setIncludeFontPadding(false);
            version.setSingleLine();
            version.setEllipsize(TextUtils.TruncateAt.END);
            version.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            version.setTextColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 110)));
            version.setMaxEms(4);
            version.setText(app.getVersionName());
            layout.addView(version);

            View divider2 = new View(context);
            divider2.setBackgroundColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 217)));
            layout.addView(divider2, dividerParams);
        }

        // The owner line is a fixed prefix constant followed by the owner name, capped at 7 ems.
        if (!TextUtils.isEmpty(app.getOwnerName())) {
            TextView name = new TextView(context);
            name.setIncludeFontPadding(false);
            name.setSingleLine();
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            name.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 253)));
            name.setMaxEms(7);
            name.setText(OOooOO0.OOo0o0O(new byte[]{}, 21) + app.getOwnerName());
            layout.addView(name);

            View divider3 = new View(context);
            divider3.setBackgroundColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 246)));
            layout.addView(divider3, dividerParams);
        }


        // The three links below are added whatever the download info contains; each sets clickType
        // before showInfoDialog, so the dialog opens on the matching tab.
        TextView name = new TextView(context);
        name.setIncludeFontPadding(false);
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        name.setTextColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 184)));
        name.setText(OOo0o0O.OOo0o0O(new byte[]{}, 78));
        name.setPaintFlags(name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0; the click is reported with sourceAppend before the dialog opens.
                clickType = 0;
                AdReportUtil2.reportAdAction(model, sourceAppend);
                showInfoDialog();
            }
        });
        layout.addView(name);

        View view1 = new View(context);
        view1.setBackgroundColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 205)));
        layout.addView(view1, dividerParams);

        TextView version1 = new TextView(context);
        version1.setIncludeFontPadding(false);
        version1.setSingleLine();
        version1.setEllipsize(TextUtils.TruncateAt.END);
        version1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        version1.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 242)));
        version1.setText(OOooOO0.OOo0o0O(new byte[]{}, 195));
        version1.setPaintFlags(version1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        version1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickType = 1;
                AdReportUtil2.reportAdAction(model, sourceAppend);
                showInfoDialog();
            }
        });
        layout.addView(version1);

        View view2 = new View(context);
        view2.setBackgroundColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 67)));
        layout.addView(view2, dividerParams);

        TextView name1 = new TextView(context);
        name1.setIncludeFontPadding(false);
        name1.setSingleLine();
        name1.setEllipsize(TextUtils.TruncateAt.END);
        name1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        name1.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 221)));
        name1.setText(OOooOO0.OOo0o0O(new byte[]{}, 164));
        name1.setPaintFlags(name1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        name1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickType = 2;
                AdReportUtil2.reportAdAction(model, sourceAppend);
                showInfoDialog();
            }
        });
        layout.addView(name1);

        // Clicks on the row outside the links go to the widget listener value held at this moment.
        layout.setOnADWidgetClickListener(widgetClickListener);
        return layout;
    }

    /**
     * true restarts the countdown with the next tick 1 second away; false cancels any pending
     * tick. elapsedSeconds is left unchanged in both cases.
     */
    private void updateTimer(boolean isStart) {
        if (isStart) {
            timerHandler.removeMessages(HANDLER_DISMISS);
            timerHandler.sendEmptyMessageDelayed(HANDLER_DISMISS, 1000);
        } else {
            timerHandler.removeMessages(HANDLER_DISMISS);
        }
    }


    /**
     * Maps an ad to a layout code: 1 when a video URL exists; 2 when there are more than two image
     * URLs; 3 or 4 from the size string's first part; otherwise 5. A null ad also gives 5.
     */
    public int getMaterialType(AdConfig model) {
        int materialType = 5;
        if (model == null) {
            return materialType;
        }

        AdVideo adk = model.getAdVideo();
        // A video URL wins over any image data.
        if (adk != null && !TextUtils.isEmpty(adk.getVideoUrl())) {
            return 1;
        }
        // Only the imageUrls list is checked here; the separate urls list is handled in the else
        // branch.
        if (model.getImageInfo() != null && model.getImageInfo().getImageUrls() != null && !model.getImageInfo().getImageUrls().isEmpty()) {
            List<String> list = model.getImageInfo().getImageUrls();
            // Three or more images select the three-image layout; createTagContainer relies on
            // this to read three URLs.
            if (list.size() > 2) {
                return 2;
            }
            // Without a size string, one or two images fall back to the default layout.
            if (TextUtils.isEmpty(model.getImageInfo().getSize())) {
                return materialType;
            }

            // When the size contains the separator constant, its first part is parsed as a number:
            // 320 gives type 3 (large card) and 240 or less gives type 4 (image on the right).
            String size = model.getImageInfo().getSize();
            if (size.contains(OOooOO0.OOo0o0O(new byte[]{}, 205))) {
                String sizes = size.split(OOo0o0O.OOo0o0O(new byte[]{}, 206))[0];
                if (NumberParser.parseInt(sizes) > 240) {
                    return 3;
                }
                return 4;
            }

            return materialType;
        } else if (model.getImageInfo() != null && model.getImageInfo().getUrls() != null && !model.getImageInfo().getUrls().isEmpty() && !TextUtils.isEmpty(model.getImageInfo().getSize())) {
            // Here only the urls list is present; both outcomes of this branch return the default
            // type 5.
            String size = model.getImageInfo().getSize();
            if (size.contains(OOo0o0O.OOo0o0O(new byte[]{}, 181))) {
                // this case keeps the default layout
                return materialType;
            }
        }
        // Reached when there is no video and no usable image info.
        return materialType;
    }

    /**
     * True when there is no video and at most two images without the size token, meaning the
     * icon-style layout applies. A null ad, missing image info or an empty list also count as
     * simple.
     */
    private boolean isSimpleLayout(AdConfig model) {
        if (model == null) {
            return true;
        }

        AdVideo adk = model.getAdVideo();
        if (adk != null && !TextUtils.isEmpty(adk.getVideoUrl())) {
            return false;
        }

        AdExtraInfo img = model.getImageInfo();
        if (img == null) {
            return true;
        }

        List<String> list = img.getImageUrls();
        if (list == null || list.isEmpty()) {
            return true;
        }

        // Three or more images mean the three-image layout, so not simple.
        if (list.size() > 2) {
            return false;
        }

        String size = img.getSize();
        // The same size-token check as getMaterialType, so types 3 and 4 are never simple.
        if (!TextUtils.isEmpty(size) && size.contains(OOooOO0.OOo0o0O(new byte[]{}, 205))) {
            return false;
        }
        return true;
    }

    /**
     * Prefers the icon URL and falls back to the first entry of the image info's urls list. adData
     * must be non-null, because its image info is read directly.
     */
    private String getImageUrl(AdConfig adData) {
        String imgUrl = AdUtils.getIconUrl(adData);
        AdExtraInfo img = adData.getImageInfo();
        if (TextUtils.isEmpty(imgUrl) && img != null && img.getUrls() != null && img.getUrls().size() > 0) {
            imgUrl = img.getUrls().get(0);
        }
        return imgUrl;
    }

    /**
     * Asks the cache for the image's known size to choose a downsampling factor, then loads it.
     * The bitmap is delivered to onResult on this view.
     */
    private void loadMaterialImage(String url) {
        int[] size = CacheManager.getInstance().getImageSize(url);
        // The factor is the cached width divided by the container width, rounded down. If the
        // container is 828px wide and the image 1656px, it is 2. Without a two-element size, the
        // factor is 1.
        int sampleSize = size != null && size.length == 2 ? (int) Math.floor((double) size[0] / getMaterialContainerWidth()) : 1;
        CacheManager.getInstance().loadBitmap(url, sampleSize, this);
    }

    /**
     * Width in pixels for the media area by material type: 276dp for 1 and 3, 90.67dp for 2 and 4,
     * 37.33dp otherwise.
     */
    private int getMaterialContainerWidth() {
        int materialType = getMaterialType(adData);
        if (materialType == 1 || materialType == 3) {
            return DensityUtils.dip2px(getContext(), 276);
        } else if (materialType == 2 || materialType == 4) {
            return DensityUtils.dip2px(getContext(), 90.67f);
        }
        return DensityUtils.dip2px(getContext(), 37.33f);
    }

    /**
     * Height in pixels to pair with getMaterialContainerWidth: 118dp for types 1 and 3, 68dp for 2
     * and 4, 37.33dp otherwise.
     */
    private int getMaterialContainerHeight() {
        int materialType = getMaterialType(adData);
        if (materialType == 1 || materialType == 3) {
            return DensityUtils.dip2px(getContext(), 118);
        } else if (materialType == 2 || materialType == 4) {
            return DensityUtils.dip2px(getContext(), 68);
        }
        return DensityUtils.dip2px(getContext(), 37.33f);
    }

    /**
     * An 8dp-radius AdJumpLink that fits the whole image inside its bounds without cropping.
     */
    public AdJumpLink createCenterImage() {
        AdJumpLink centerImage = new AdJumpLink(context, DensityUtils.dip2px(context, 8));
        centerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return centerImage;
    }

    /**
     * Builds the three-image row: a horizontal LinearLayout of three equal-weight rounded image
     * views, the second and third with a 3dp left gap. One load starts per URL. It reads the first
     * three imageUrls, which type 2 guarantees exist.
     */
    private RelativeLayout createTagContainer() {
        tagContainer = new RelativeLayout(context);
        List<String> imgUrl = adData.getImageInfo().getImageUrls();

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMaterialContainerHeight());
        tagContainer.addView(layout, params);

        // Each view is stored in imageViews so onResult can fill the slots as bitmaps arrive.
        for (int i = 0; i < 3; i++) {
            final AdSourceHelper imageView = createRoundedImageView();
            imageViews[i] = imageView;
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(0, getMaterialContainerHeight(), 1);
            if (i > 0) {
                imgParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);
            }
            layout.addView(imageView, imgParams);
            // All three loads report to the same onResult, which fills slots in the order results
            // come back.
            loadMaterialImage(imgUrl.get(i));
        }

        return tagContainer;
    }

    public ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * Rounded (12dp) black-backed container with a full-colour overlay View as its first child;
     * images and blurred backdrops are added on top.
     */
    private AdWidgetButton createCornerLayout() {
        final AdWidgetButton container2 = new AdWidgetButton(getContext());
        container2.setBackgroundColor(Color.BLACK);
        View view = new View(getContext());
        Drawable drawableOfBackgroundNotFocused = new ColorDrawable(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 218)));
        view.setBackground(drawableOfBackgroundNotFocused);
        container2.addView(view);
        // The corner radius is applied by AdWidgetButton.setRadius.
        container2.setRadius(DensityUtils.dip2px(context, 12));
        return container2;
    }

    /**
     * Same shape as createCornerLayout but for video, and it receives its own generated id.
     */
    private RoundedVideoLayout createVideoContainer() {
        RoundedVideoLayout videoContainer = new RoundedVideoLayout(getContext());
        videoContainer.setBackgroundColor(Color.BLACK);
        View view = new View(getContext());
        view.setBackground(new ColorDrawable(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 254))));
        videoContainer.addView(view);
        videoContainer.setId(AdUtils3.generateViewId());
        videoContainer.setRadius(DensityUtils.dip2px(context, 12));
        return videoContainer;
    }

    /**
     * Builds the 12dp-radius video view sized to the media area. It reports lifecycle events to
     * videoListener and forwards its button clicks.
     */
    private NativeVideoView2 createVideoView() {
        NativeVideoView2 videoView = new NativeVideoView2(context, DensityUtils.dip2px(context, 12));
        videoView.setMediaListener(videoListener);
        // A button click marks the card finished, which stops the play report, but only when a
        // widget listener is set.
        videoView.setBtnClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdModel model) {
                if (widgetClickListener != null) {

                    isFinished = true;
                    widgetClickListener.onWidgetClick(view, model);
                }
            }
        });

        // buildMediaContainer copies these params when it adds the view, so the video fills the
        // 276x118dp area.
        videoView.setLayoutParams(new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));

        videoView.setShowSmallEndingCardStyle(true);

        return videoView;
    }

    /**
     * An 8dp-rounded AdGestureView that stretches its image to fill, used for each cell of the
     * three-image row.
     */
    private AdSourceHelper createRoundedImageView() {
        AdGestureView imageView = new AdGestureView(context, DensityUtils.dip2px(context, 8));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnADWidgetClickListener(widgetClickListener);
        return imageView;
    }

    /**
     * Returns a video container holding a bound video view for video material, otherwise a rounded
     * image container with a full-size ImageView. It also assigns mediaContainer and videoView or
     * imageView, which later code reads.
     */
    private AdMediaContainer buildMediaContainer() {
        int materialType = AdInfoUtil.getAdMaterialType(adData);
        // This uses AdInfoUtil's material type (4 = video), which is a different scale from
        // getMaterialType's codes.
        if (materialType == 4) {//视频
            mediaContainer = createVideoContainer();
            videoView = createVideoView();
            mediaContainer.addView(videoView, new RelativeLayout.LayoutParams(videoView.getLayoutParams()));
            // Audio-focus behaviour is left null unless adParams supplies it.
            Boolean aboutAudioFocus = null;
            if (adParams != null) {
                aboutAudioFocus = adParams.getAudioFocus();
            }
            videoView.bindAd(adData, sourceAppend, OOo0o0O.OOo0o0O(new byte[]{}, 210), aboutAudioFocus);
        } else {
            mediaContainer = createCornerLayout();
            imageView = createImageView();
            mediaContainer.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Clicks on either kind of media area go to the widget listener value held at this moment.
        mediaContainer.setOnADWidgetClickListener(widgetClickListener);
        return mediaContainer;
    }

    /**
     * All eight corner radii get the same 4dp value, giving an evenly rounded tag background.
     */
    private LinearLayout createTagLayout(AdConfig model, AdParams adParams) {
        int radiusPx = DensityUtils.dip2px(getContext(), 4);
        float[] radii = new float[8];
        float radius = radiusPx;
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
        return createRoundedTagLayout(model, adParams, radii);
    }

    /**
     * Builds the small ad tag; the tag shows with a video marker when the ad has materials.
     * Tapping it opens the app-info dialog wired to this card's show and dismiss listeners, so
     * video pauses while the dialog is up. With a null ad, a fallback tag with no click action is
     * shown.
     */
    @NonNull
    private LinearLayout createRoundedTagLayout(@Nullable final AdConfig adModel, AdParams adParams, @Nullable float[] radii) {
        GradientDrawable gradientDrawable = createCornerBackground(radii);
        AdTagView tagView = createTagView(getContext());
        tagView.setTagBackground(gradientDrawable);
        if (adModel != null) {
            if (adModel.getMaterials() != null && !adModel.getMaterials().isEmpty()) {
                tagView.showVideoTag(CacheManager.getInstance().getBitmap(adModel.getAppVersion()), adModel.getReportId(), adModel.getSlotId(), true);
            } else {
                tagView.showTag(CacheManager.getInstance().getBitmap(adModel.getAppVersion()), adModel.getReportId(), adModel.getSlotId());
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppInfoDialogBuilder(getContext()).setAdData(adModel)
                            .setSourceAppend(getSourceAppend(SmallCardView.this)).setShowListener(
                            getShowListener(SmallCardView.this)).setDismissListener(
                            getDismissListener(SmallCardView.this)).show();
                }
            });
        } else {
            tagView.showTag(null, "", OOo0o0O.OOo0o0O(new byte[]{}, 255));
        }
        return tagView;
    }

    /**
     * A tag background filled with the colour constant, using the corner radii passed in.
     */
    @NonNull
    private GradientDrawable createCornerBackground(@Nullable float[] radii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 192)));
        gradientDrawable.setCornerRadii(radii);
        return gradientDrawable;
    }

    /**
     * An AdTagView with 5dp horizontal and 2dp vertical padding and 10-size text.
     */
    @NonNull
    private AdTagView createTagView(@NonNull Context context) {
        AdTagView tagView = new AdTagView(context);
        int paddingHorizontalPx = DensityUtils.dip2px(getContext(), 5f);
        int paddingVerticalPx = DensityUtils.dip2px(getContext(), 2f);
        tagView.setPadding(paddingHorizontalPx, paddingVerticalPx, paddingHorizontalPx, paddingVerticalPx);
        tagView.setTextStyle(10, -1);
        return tagView;
    }

    /**
     * Forwards clicks from child widgets that target this view to the external widget listener, if
     * one is set.
     */
    @Override
    public void onWidgetClick(View view, AdModel adModel) {
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view, adModel);
        }
    }


    /**
     * Marks the card attached, captures whether it is shown and registers the exposure listener.
     * It then re-checks video playback.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        // isShown accounts for ancestors too, so a card attached inside a hidden parent starts as
        // not visible.
        isVisible = isShown();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        applyVideoPlayback(isVisible, hasWindowFocus);
    }

    /**
     * Unregisters the exposure listener and re-checks playback; with isAttached false the card
     * counts as not visible, so a playing video pauses.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        // If the card is attached again later, the exposure listener is registered again and can
        // fire once more.
        applyVideoPlayback(isVisible, hasWindowFocus);
    }

    /**
     * Records the visibility reported for the changed view, which may be this card or an ancestor,
     * and re-evaluates playback.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        isVisible = visibility == VISIBLE;
        applyVideoPlayback(isVisible, hasWindowFocus);
    }

    /**
     * Stores the focus flag read by isVisibleToUser and re-evaluates playback, so losing window
     * focus pauses a playing video.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        this.hasWindowFocus = hasWindowFocus;
        applyVideoPlayback(isVisible, hasWindowFocus);
    }

    /**
     * All four must hold: attached, visible, window focused and no dialog open.
     */
    public boolean isVisibleToUser() {
        return isAttached && isVisible && hasWindowFocus && !hasClicked;
    }

    /**
     * 滑入曝光
     */
    private void slideIn() {
        // Slides the card in over 300 ms from 306dp above its place to 40dp below it. When the
        // animation ends, a relayout is scheduled.
        float startYvalue = -DensityUtils.dip2px(context, 306);
        float endYvalue = DensityUtils.dip2px(context, 40);
        float[] value = {startYvalue, endYvalue};
        // The animated property name comes from the constant; ObjectAnimator looks up its setter
        // on this view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, OOooOO0.OOo0o0O(new byte[]{}, 208), value);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // A 50 ms delay lets the animation settle before HANDLER_MAINLAYOUT requests a
                // layout pass and a redraw.
                timerHandler.sendEmptyMessageDelayed(HANDLER_MAINLAYOUT, 50);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 滑出消失
     */
    private void slideOutAndClose() {
        // Slides the card up by its own height over 300 ms, then removes it through the manager.
        float startYvalue = 0;
        // Uses the measured height, so a card that was never laid out has a distance of 0.
        float endYvalue = -getHeight();
        float[] value = {startYvalue, endYvalue};
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, OOo0o0O.OOo0o0O(new byte[]{}, 112), value);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Removal happens only after the slide finishes, so the card stays visible while
                // it moves out.
                attachToManager();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Stops the countdown first so no tick can call closeCard again while the slide-out runs. Then
     * it animates out and notifies the small-card listener that the card closed.
     */
    private void closeCard() {
        updateTimer(false);
        slideOutAndClose();
        if (smallCardListener != null) {
            smallCardListener.onAdClose();
        }
    }

    /**
     * Opens the ad detail dialog at the tab in clickType. It does nothing without ad data, when
     * the context does not resolve to an Activity, or when that Activity is finishing. Exceptions
     * while showing are logged.
     */
    private void showInfoDialog() {
        if (adData == null) {
            return;
        }
        // The view's context is resolved to its Activity, because a dialog needs an activity
        // window.
        Context currentContext = ContextUtils.getActivityContext(context);
        if (currentContext instanceof Activity) {
            if (ActivityUtils.isFinishing(currentContext)) {
                return;
            }
            // A new dialog is created on every call and stored in infoDialog.
            infoDialog = new AdDetailDialog(getContext(), adData, sourceAppend);

            if (infoDialog.isShowing()) {
                return;
            }
            try {
                infoDialog.showAtTab(clickType);
            } catch (Exception e) {
                VADLog.print(e);
            }

        }
    }


    /**
     * Describes the parent view group for component reporting, or returns null while the card has
     * no parent.
     */
    @Override
    public JSONObject getAdCompntInfo() {
        ViewParent parent = getParent();
        if (parent != null) {
            return ViewPropertyUtil.buildViewInfo((ViewGroup) parent);
        }
        return null;
    }

    /**
     * Returns a one-element array describing the action button, or null if no description could be
     * built.
     */
    @Override
    public JSONArray getBtnCompntInfos() {
        JSONArray array = new JSONArray();
        JSONObject json = ViewPropertyUtil.buildViewInfo(actionButton);
        if (json != null) {
            array.put(json);
            return array;
        }
        return null;
    }

    /**
     * Describes the close button for component reporting.
     */
    @Override
    public JSONObject getCloseCompntInfo() {
        return ViewPropertyUtil.buildViewInfo(closeImageView);
    }


    /**
     * Stops the dismiss countdown and pauses the video only when it is playing and not yet
     * completed.
     */
    public void pauseVideo() {
        updateTimer(false);
        if (videoView != null && videoView.isPlaying() && !videoView.isCompleted()) {
            videoView.pause();
        }
    }

    /**
     * Restarts the countdown from the stored elapsedSeconds and starts the video if it is not
     * playing. Unlike applyVideoPlayback, this does not check canAutoPlay.
     */
    public void resumeVideo() {
        updateTimer(true);
        if (videoView != null && !videoView.isPlaying()) {
            videoView.play();
        }
    }

    public void setCloseClickListener(View.OnClickListener closeListener) {
        this.closeClickListener = closeListener;
    }

    public void setSmallCardRenderCallback(SmallCardRenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public void setVivoNativeSmallCardListener(VivoNativeSmallCardListener smallCardListener) {
        this.smallCardListener = smallCardListener;
    }


    /**
     * The exposure listener must be set for the pre-draw listener to fire; until then the card
     * never slides in and the timer never starts.
     */
    public void setExposureListener(ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }
    private ExposureListener exposureListener;

    /**
     * Sends the video play report once, and only when the watched seconds exceed the ad's
     * valid-play threshold and the user has not clicked the card or the video's button.
     */
    private void reportVideoPlay(String error) {


        // For example, a progress of 14500 ms gives 14, and the +1 below makes 15; with a
        // threshold of 10 this counts as a valid play.
        int playSeconds = (int) (videoPlayTime / 1000);
        AdVideo adVideo = adData.getAdVideo();
        boolean isCountSuc = false;
        if (adVideo != null) {
            int playTime = adData.getAdVideo().getValidPlaySeconds();
            // A threshold of 0 never counts, whatever the play time.
            playSeconds = playSeconds + 1;
            isCountSuc = playSeconds > playTime && playTime != 0;
        }

        // Depends on adParams being set, which bindAd ensures before any video can play.
        if (!isFinished && isCountSuc && !reported) {
            reported = true;
            AdReportUtil.reportAdSpecial(adData, ReportEvents.VIDEO_PLAY, adParams.getSourceAppend(), 2,
                    String.valueOf(playSeconds), String.valueOf(videoStartTime),
                    String.valueOf(System.currentTimeMillis()), error, null, null);
        }
    }

    /**
     * Static accessors and triggers that read or change this card's private state through an
     * instance passed in; the listener code in this file uses getVideoView, getMediaContainer and
     * reportVideoEvent.
     */
    public static Handler getTimerHandler(SmallCardView smallCardView) {
        return smallCardView.timerHandler;
    }

    public static boolean isAttached(SmallCardView smallCardView) {
        return smallCardView.isAttached;
    }

    public static boolean isVisible(SmallCardView smallCardView) {
        return smallCardView.isVisible;
    }

    public static String getSourceAppend(SmallCardView smallCardView) {
        return smallCardView.sourceAppend;
    }

    public static AdJumpLink getIconView(SmallCardView smallCardView) {
        return smallCardView.iconView;
    }

    public static View.OnClickListener getCloseClickListener(SmallCardView smallCardView) {
        return smallCardView.closeClickListener;
    }

    public static DialogInterface.OnDismissListener getDismissListener(SmallCardView smallCardView) {
        return smallCardView.dismissListener;
    }

    public static DialogInterface.OnShowListener getShowListener(SmallCardView smallCardView) {
        return smallCardView.showListener;
    }

    /**
     * Setters in this group return the value they assign.
     */
    public static int setClickType(SmallCardView smallCardView, int clickType) {
        return smallCardView.clickType = clickType;
    }

    public static AdConfig getAdData(SmallCardView smallCardView) {
        return smallCardView.adData;
    }

    public static void triggerCloseCard(SmallCardView smallCardView) {
        smallCardView.closeCard();
    }

    public static void triggerShowInfoDialog(SmallCardView smallCardView) {
        smallCardView.showInfoDialog();
    }

    public static int getElapsedSeconds(SmallCardView smallCardView) {
        return smallCardView.elapsedSeconds;
    }

    /**
     * Adds to the counter and returns the new total, which the dismiss timer compares against the
     * configured duration.
     */
    public static int addElapsedSeconds(SmallCardView smallCardView, int elapsedSeconds) {
        return smallCardView.elapsedSeconds += elapsedSeconds;
    }

    public static void setTimerRunning(SmallCardView smallCardView, boolean isRunning) {
        smallCardView.updateTimer(isRunning);
    }

    public static AdWidgetClickListener getWidgetClickListener(SmallCardView smallCardView) {
        return smallCardView.widgetClickListener;
    }

    public static int getDownX(SmallCardView smallCardView) {
        return smallCardView.downX;
    }

    public static int getDownY(SmallCardView smallCardView) {
        return smallCardView.downY;
    }

    public static int getUpX(SmallCardView smallCardView) {
        return smallCardView.upX;
    }

    public static int getUpY(SmallCardView smallCardView) {
        return smallCardView.upY;
    }

    public static boolean setFinished(SmallCardView smallCardView, boolean isFinished) {
        return smallCardView.isFinished = isFinished;
    }

    public static boolean setVideoStarted(SmallCardView smallCardView, boolean isVideoPlaying) {
        return smallCardView.isVideoPlaying = isVideoPlaying;
    }

    public static long setVideoStartTime(SmallCardView smallCardView, long videoStartTime) {
        return smallCardView.videoStartTime = videoStartTime;
    }

    public static void reportVideoEvent(SmallCardView smallCardView, String log) {
        smallCardView.reportVideoPlay(log);
    }

    public static void slideInCard(SmallCardView smallCardView) {
        smallCardView.slideIn();
    }

    public static NativeVideoView2 getVideoView(SmallCardView smallCardView) {
        return smallCardView.videoView;
    }

    public static long setVideoPlayTime(SmallCardView smallCardView, long videoPlayTime) {
        return smallCardView.videoPlayTime = videoPlayTime;
    }

    public static AdMediaContainer getMediaContainer(SmallCardView smallCardView) {
        return smallCardView.mediaContainer;
    }

    public static void updateVideoPlayback(SmallCardView smallCardView, boolean isVisible, boolean hasWindowFocus) {
        smallCardView.applyVideoPlayback(isVisible, hasWindowFocus);
    }

    public static ExposureListener getExposureListener(SmallCardView smallCardView) {
        return smallCardView.exposureListener;
    }

    public static ViewTreeObserver.OnPreDrawListener getPreDrawListener(SmallCardView smallCardView) {
        return smallCardView.preDrawListener;
    }

    public static void triggerAttachToManager(SmallCardView smallCardView) {
        smallCardView.attachToManager();
    }

    public static boolean isHasWindowFocus(SmallCardView smallCardView) {
        return smallCardView.hasWindowFocus;
    }

    public static AdJumpLink getCenterImage(SmallCardView smallCardView) {
        return smallCardView.centerImage;
    }

    public static boolean setClicked(SmallCardView smallCardView, boolean isClicked) {
        return smallCardView.hasClicked = isClicked;
    }

    /**
     * Passes the result to the render callback if one is set.
     */
    public static void notifyRenderCallback(SmallCardView smallCardView, boolean isRenderSuccess) {
        smallCardView.notifyRenderCallback(isRenderSuccess);
    }

    /**
     * Tracks video lifecycle: start time and the playing flag on start, position on progress, and
     * a play report on completion or error.
     */
    private MediaListenerProxy videoListener = new MediaListenerProxy() {
        @Override
        public void onVideoStart() {
            super.onVideoStart();
            // From here on applyVideoPlayback pauses or resumes the video rather than waiting for
            // auto-play to be allowed.
            isVideoPlaying = true;
            videoStartTime = System.currentTimeMillis();
            // The view's callback is cleared once playback has started.
            getVideoView(SmallCardView.this).setVideoViewCallback(null);
        }

        @Override
        public void onVideoPlay() {
            super.onVideoPlay();
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
        }

        // Completion sends the play report with the completion constant as its error field;
        // reportVideoPlay still checks the threshold and the once-only flag.
        @Override
        public void onVideoCompletion() {
            reportVideoEvent(SmallCardView.this, OOooOO0.OOo0o0O(new byte[]{}, 4));
        }

        // Errors also try the play report, tagged with a different constant.
        @Override
        public void onVideoError(VivoAdError error) {
            super.onVideoError(error);
            reportVideoEvent(SmallCardView.this, OOooOO0.OOo0o0O(new byte[]{}, 255));
        }

        @Override
        public void onProgress(long progress, long duration) {
            super.onProgress(progress, duration);
            videoPlayTime = progress;
        }

        @Override
        public void onVideoCached() {

        }
    };

    /**
     * Reports to the render callback, which learns whether the card's material rendered.
     */
    private void notifyRenderCallback(boolean isRenderSuccess) {
        if (renderCallback != null) {
            renderCallback.onRenderResult(isRenderSuccess);
        }
    }

    /**
     * Removes this card from the activity's SmallCardManager and shows the next card, but only
     * while the manager exists and is showing.
     */
    private void attachToManager() {
        // The cast requires the view's context to be an Activity; any other context throws here.
        SmallCardManager parentView = SmallCardManager.from((Activity) context);
        if (parentView != null && parentView.isShowing()) {
            parentView.removeCard(this);
            parentView.showNext();
        }
    }

    /**
     * Image-load result for every loadMaterialImage call. The three-image layout fills slots and
     * reports once all three arrive or one fails. Other layouts set the image, add a blurred
     * backdrop and report success.
     */
    @Override
    public void onResult(String url, Bitmap bitmap) {
        int materialType = getMaterialType(adData);

        // Recomputes the type from adData, so it matches the layout that bindAd chose.
        if (materialType == 2) {
            // After the first failure, later results for this card are ignored, so the failure is
            // reported only once.
            if (loadFailed) {
                return;
            }
            // A null bitmap or empty URL for any of the three marks the layout as failed and
            // reports false.
            if (bitmap == null || TextUtils.isEmpty(url)) {
                loadFailed = true;//加载失败，事件回调通知
                notifyRenderCallback(false);
            } else if (loadedCount < imageViews.length) {
                imageViews[loadedCount].setImageBitmap(bitmap);
                loadedCount++;
            }

            // True only after three successful results, so success is reported once.
            if (loadedCount == imageViews.length) {
                notifyRenderCallback(true);
            }
        } else {
            // For example, a video ad whose cover fails still reports success because the video
            // can show; a plain image ad reports failure.
            if (bitmap == null || bitmap.isRecycled()) {
                // a video card still renders without the image
                notifyRenderCallback(AdInfoUtil.getAdMaterialType(adData) == 4);
                return;
            }
            // imageView can be null, as in the default body when the AdJumpLink path is used; then
            // only the backdrop is added.
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }

            // The blur runs on a one-third-size copy: if the container is 828x354px, the copy is
            // 276x118px.
            int width = getMaterialContainerWidth() / 3;
            int height = getMaterialContainerHeight() / 3;
            // The blur is called with radius 3f and value 50; both its error and its success
            // report rendering as successful.
            BlurUtils.blur(BlurUtils.scale(bitmap, width, height), 3f, 50, new BlurUtils.BlurCallback() {
                @Override
                public void onError() {
                    notifyRenderCallback(true);
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The blurred copy goes in at child index 0, behind the image or video, and is
                    // cropped to fill the container.
                    if (getMediaContainer(SmallCardView.this) != null) {
                        ImageView backgroundView = new ImageView(getContext());
                        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        backgroundView.setImageBitmap(bitmap);
                        getMediaContainer(SmallCardView.this).addView(backgroundView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    notifyRenderCallback(true);
                }
            });
        }
    }

    /**
     * Starts or pauses the video from the card's state fields via isVisibleToUser. It does nothing
     * when there is no video view.
     */
    private void applyVideoPlayback(boolean isVisible, boolean hasWindowFocus) {
        if (videoView == null) {
            return;
        }
        // Once playback has started, leaving view pauses it; being in view falls through to play,
        // which resumes it.
        if (isVideoPlaying) {
            if (!isVisibleToUser()) {
                videoView.pause();
                return;
            }
        } else if (!isVisibleToUser() || !NativeAdManager.getInstance().canAutoPlay()) {
            return;
        }
        // Reached when the card is in view and playback has started or auto-play is allowed.
        videoView.play();
    }
}

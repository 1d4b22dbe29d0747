/*
 * Runs one ad request from send to display. requestAd builds a request through RequestExecutor and
 * registers this object as its listener. onAdListLoaded passes the first returned ad to
 * handleAdResponse, which stores it in adConfig, binds the bidding adapter and starts preloading
 * and the material download through awaitMaterials; the outcome comes back through onAdLoaded or
 * onAdLoadFailed. loadDynamicView waits for a template download and then createDynamicView
 * inflates a template view with a custom image adapter. The methods share adConfig, sessionToken,
 * requestType, canReportError, showExposed and the cached adChannel, so handleAdResponse must run
 * before the view, exposure and preload methods that read adConfig.
 */
package com.vivo.mobilead.adbase;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdStatus;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.LandingInfo;
import com.vivo.ad.data.MaterialInfo;
import com.vivo.ad.model.AdError;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.Helper.ImageLoader;
import com.vivo.advv.vaf.virtualview.core.ELIllegalArgumentException;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.bridge.HostInterface;
import com.vivo.mobilead.cache.AdCacheWriter;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.dialog.AdResponseListener;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.WxAppManager;
import com.vivo.mobilead.model.AdViewHolder;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.net.AdDownloadRequest;
import com.vivo.mobilead.net.AdException;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdTrackingRequest;
import com.vivo.mobilead.net.RequestCallback;
import com.vivo.mobilead.settings.AdPreferences;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestBuilder;
import com.vivo.mobilead.unified.base.RequestBuilder;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.bridge.AdCallbackListener;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;
import com.vivo.mobilead.unified.base.dynamic.DynamicCondition;
import com.vivo.mobilead.unified.base.nativeview.InteractView;
import com.vivo.mobilead.unified.base.nativeview.NativeColorView;
import com.vivo.mobilead.unified.base.dynamic.nativeview.NativeFrameView;
import com.vivo.mobilead.unified.base.dynamic.nativeview.NativeImageView;
import com.vivo.mobilead.unified.base.dynamic.nativeview.NativeScrollView;
import com.vivo.mobilead.unified.base.nativeview.NativeTextView;
import com.vivo.mobilead.unified.base.nativeview.PlayerView;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdManager;
import com.vivo.mobilead.util.AdConfigHelper;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdResponse;
import com.vivo.mobilead.util.AdLogger;
import com.vivo.mobilead.util.AdUtils2;
import com.vivo.mobilead.util.HostInfo;
import com.vivo.mobilead.util.AntiFraudManager;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.DigestIdUtil;
import com.vivo.mobilead.util.MainThreadHandler;
import com.vivo.mobilead.util.RequestExecutor;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.message.IdUtil;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import textguard.core.codec.runtime.decoder.ByteDecoder;
import textguard.core.codec.runtime.decoder.StringDecoder;

import org.json.JSONObject;

public abstract class AbstractAd implements AdRequestListener, AdCallbackListener, IBidding {

    /**
     * Log tag decoded once at class load; getTag exposes it so the anonymous adapters can log
     * under the same tag.
     */
    private static final String TAG = ByteDecoder.decode(new byte[]{}, 4);
    /**
     * Only written through setRequestId; none of the methods here read it.
     */
    public String requestId;
    /**
     * Current ad, replaced by each handleAdResponse call; most report, preload and view methods
     * read this field directly rather than taking a parameter.
     */
    public AdConfig adConfig;
    /**
     * Set by reportRequest to 1 for the first request of this instance and 2 for every later one,
     * then sent with request, error and list reports.
     */
    public int requestType;
    public int pageType;
    public int displayType;
    public int showSource;
    /**
     * Filled by sendWinNotification only when the bidding adapter returns 2 for the win report.
     */
    public int win_ecpm_price;
    public long loadStartTime;
    /**
     * Stamped in handleAdResponse and passed to reportAdLoad, so load reports measure time from
     * response handling.
     */
    public long requestTime;
    public Future<Object> future;
    /**
     * Receives the success response from reportExposure and failure responses from
     * notifyListenerError; both do nothing while it is null.
     */
    public AdResponseListener adListener;
    /**
     * True until the first reportRequest call, which lets the first request keep the constructor's
     * session token.
     */
    private volatile boolean firstRequest = true;
    //缓存的广告频道
    private int adChannel = -1;
    /**
     * Guards reportShowOnce so the show event goes out at most once per instance; nothing here
     * resets it.
     */
    public volatile boolean showExposed = false;
    /**
     * When false, reportError still logs but skips reportAdError. onAdLoadFailed clears it and
     * awaitMaterials sets it back before raising its own error.
     */
    private volatile boolean canReportError = true;
    /**
     * Bidding state used in reports through isBidding; set only by setBidding and separate from
     * the bidding argument that requestAd puts on the request.
     */
    private boolean bidding = false;
    /**
     * Bid mode sent with every request and report; starts at 1 and no method here changes it.
     */
    public int bidMode = 1;
    public Context context;
    public AdParams adParams;
    /**
     * Timestamp id sent with requests and most reports; reportRequest regenerates it for each
     * request after the first.
     */
    public String sessionToken;
    /**
     * Short id used in the time-stat reports of preloadResource; refreshSessionId does not change
     * it.
     */
    public String sessionId;
    public HashMap<Integer, String> extraParams;
    /**
     * Holds the bidding state; price, win, loss and result calls are forwarded to it.
     */
    public BiddingAdapter biddingAdapter;

    /**
     * Generates both session ids and the ad type name map up front, so reports made before any
     * request already carry ids.
     */
    public AbstractAd(Context context, AdParams builder) {
        this.context = context;
        this.adParams = builder;
        sessionToken = DigestIdUtil.generateTimestampId();
        sessionId = DigestIdUtil.getShortId();
        this.extraParams = AdConfigHelper.getAdTypeNames();
        biddingAdapter = new BiddingAdapter();
    }

    // Builds the dynamic template view; in async mode the container is created on a worker thread
    private AdViewHolder createDynamicView(boolean async, String templatePath, String viewName) {
        String errorMessage = "";
        try {
            // A new VafContext per call means each returned holder owns its own view manager and
            // template state.
            final VafContext vafContext = new VafContext(this.context);
            vafContext.setDynamicCondition(createDynamicCondition());
            // Set by the adapter when a required image is not available locally; checked after the
            // template data is bound, which rejects the whole view.
            final AtomicBoolean imageMissing = new AtomicBoolean(false);
            vafContext.setImageLoaderAdapter(new ImageLoader.DefaultImageLoaderAdapter() {
                // Forwards the three ImageLoader2 outcomes (failure, decoded bitmap, raw bytes or
                // file) to the template listener; a null listener turns every outcome into a
                // no-op.
                public void loadFromNetwork(String url, final ImageLoader.Listener listener) {
                    ImageLoader2.getInstance().loadImageWithCallback(url, new ImageLoadCallback() {
                        @Override
                        public void onFailed(GalbeTecError error) {
                            super.onFailed(error);
                            if (listener != null) {
                                listener.onImageLoadFailed();
                            }
                        }

                        @Override
                        public void onBitmapLoaded(String imageUrl, Bitmap bitmap) {
                            super.onBitmapLoaded(imageUrl, bitmap);
                            if (listener != null) {
                                listener.onImageLoadSuccess(bitmap);
                            }
                        }

                        @Override
                        public void onDataLoaded(String imageUrl, byte[] bytes, File file) {
                            super.onDataLoaded(imageUrl, bytes, file);
                            if (listener != null) {
                                listener.onImageLoadSuccess(bytes, file);
                            }
                        }
                    });
                }

                @Override
                public boolean checkExist(String url, ViewBase base) {
                    // An empty url counts as absent without marking the image missing, so only
                    // non-empty urls can reject the template here.
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    // Urls starting with the decoded prefix count as present without a cache
                    // lookup. Any other url must already be in the CacheManager image cache, or
                    // the image is marked missing.
                    if (!url.startsWith(ByteDecoder.decode(new byte[]{}, 162)) && !CacheManager.getInstance().hasImage(url)) {
                        imageMissing.set(true);
                        return false;
                    }
                    return true;
                }

                @Override
                public void getBitmap(boolean required, String url, ViewBase base, int width, int height,
                        final ImageLoader.Listener listener) {
                    // An empty url returns without calling the listener, so the view receives
                    // neither success nor failure.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // Urls with this prefix are loaded from app assets after dropping their first
                    // eight characters; success, a null drawable and exceptions are all posted to
                    // the main thread, and the cache and network paths are skipped.
                    if (url.startsWith(StringDecoder.decode(new byte[]{}, 20))) {
                        try {
                            final Drawable drawable = AssetDrawableLoader.loadDrawable(AbstractAd.this.context, url.substring(8));
                            if (drawable != null) {
                                if (listener != null) {
                                    MainThreadHandler.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadSuccess(drawable);
                                        }
                                    });
                                }
                            } else if (listener != null) {
                                MainThreadHandler.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onImageLoadFailed();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            VADLog.w(AbstractAd.getTag(), "" + e.getMessage());
                            if (listener != null) {
                                MainThreadHandler.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onImageLoadFailed();
                                    }
                                });
                            }
                        }
                        return;
                    }
                    try {
                        boolean loaded = false;
                        // Urls ending with the decoded suffix are handed over as raw bytes or a
                        // cache file rather than a decoded bitmap. Either one being present counts
                        // as loaded.
                        if (!TextUtils.isEmpty(url) && url.endsWith(StringDecoder.decode(new byte[]{}, 214))) {
                            final byte[] bytes = CacheManager.getInstance().getBytes(url);
                            final File file = CacheManager.getInstance().getCacheFile(url);
                            if (bytes != null || file != null) {
                                if (listener != null) {
                                    MainThreadHandler.getInstance().post(new SafeRunnable() {
                                        @Override
                                        public void safelyRun() {
                                            listener.onImageLoadSuccess(bytes, file);
                                        }
                                    });
                                }
                                loaded = true;
                            }
                        } else {
                            // Sampling is computed only when both target sizes are positive. With
                            // width 0 or height 0 the sample size is 1 and the bitmap is read at
                            // full size.
                            int sampleSize = width > 0 && height > 0 ? CacheManager.getInstance().getSampleSize(url, width, height) : 1;
                            final Bitmap bitmap = CacheManager.getInstance().getBitmapSampled(url, sampleSize);
                            if (bitmap != null) {
                                // Records the decoded bitmap's real size so auto-sized template
                                // dimensions can follow the image.
                                base.setAutoDimX(bitmap.getWidth());
                                base.setAutoDimY(bitmap.getHeight());
                                if (listener != null) {
                                    MainThreadHandler.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadSuccess(bitmap);
                                        }
                                    });
                                }
                                loaded = true;
                            }
                        }
                        // On a cache miss a required image fails at once and marks the template as
                        // missing an image, while an optional image falls back to a network load.
                        if (!loaded) {
                            if (required) {
                                imageMissing.set(true);
                                if (listener != null) {
                                    MainThreadHandler.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadFailed();
                                        }
                                    });
                                }
                            } else {
                                loadFromNetwork(url, listener);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions follow the same rule as a cache miss: required images fail
                        // and mark the template, and optional ones fall back to the network.
                        if (required) {
                            imageMissing.set(true);
                            if (listener != null) {
                                MainThreadHandler.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onImageLoadFailed();
                                    }
                                });
                            }
                        } else {
                            loadFromNetwork(url, listener);
                        }
                        VADLog.w(AbstractAd.getTag(), "" + e.getMessage());
                    }
                }

                @Override
                public void getBlurBitmap(Bitmap bitmap, ViewBase base, float scale, int radius,
                        final ImageLoader.Listener listener) {
                    // A scale of 0 would divide by zero, so no blur runs and the listener is not
                    // called. Otherwise the factor is the inverse, for example scale 0.25 gives
                    // 4.0.
                    if (scale != 0.0F) {
                        BlurUtils.blur(bitmap, 1.0F / scale, radius, new BlurUtils.BlurCallback() {
                            @Override
                            public void onBlurFailed() {
                                if (listener != null) {
                                    listener.onImageLoadFailed();
                                }
                            }

                            @Override
                            public void onBlurred(Bitmap blurred) {
                                if (listener != null) {
                                    listener.onImageLoadSuccess(blurred);
                                }
                            }
                        });
                    }
                }
            });
            ViewManager viewManager = vafContext.getViewManager();
            // Initializes with the measured display width but with the fixed design height from
            // getScreenHeight (1080 or 2160).
            viewManager.init(this.context, getScreenWidth());
            viewManager.setUedScreen(getScreenHeight());
            // Registers the custom view types under template ids 8001 to 8007. The player view for
            // 8005 is registered only in async mode, so a sync build has no builder for that id.
            viewManager.getViewFactory().registerBuilder(8001, new NativeImageView.Builder());
            viewManager.getViewFactory().registerBuilder(8002, new NativeTextView.Builder());
            viewManager.getViewFactory().registerBuilder(8003, new NativeColorView.Builder());
            viewManager.getViewFactory().registerBuilder(8004, new InteractView.Builder());
            if (async) {
                viewManager.getViewFactory().registerBuilder(8005, new PlayerView.Builder());
            }
            viewManager.getViewFactory().registerBuilder(8006, new NativeFrameView.Builder());
            viewManager.getViewFactory().registerBuilder(8007, new NativeScrollView.Builder());
            // Loads the binary template from the cached path on the calling thread before any
            // container is requested.
            viewManager.loadBinFileSync(templatePath);
            final float scale = getContainerScale();
            View view;
            // In async mode the container is built on a TaskExecutor thread while this thread
            // waits on the latch. The finally block counts down even if getContainer throws, so
            // the wait ends and the view stays null.
            if (async) {
                final AtomicReference<View> viewRef = new AtomicReference<>();
                final CountDownLatch latch = new CountDownLatch(1);
                TaskExecutor.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        try {
                            View container = vafContext.getContainerService().getContainer(viewName, true, scale);
                            viewRef.set(container);
                        } finally {
                            latch.countDown();
                        }
                    }
                });
                try {
                    latch.await();
                } catch (Exception e) {
                }
                view = viewRef.get();
            } else {
                view = vafContext.getContainerService().getContainer(viewName, true, scale);
            }
            // Every failure below reports result 0 with a status code: 1 for a missing view or
            // data, 3 for a missing required image. It then returns null so the caller gets no
            // holder.
            if (view == null) {
                AdReportUtil2.reportAdEvent2(reportTag(), adConfig, 0, 1, "");
                return null;
            }
            // A container group with no children means the template produced nothing, which counts
            // as a failed build.
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0) {
                AdReportUtil2.reportAdEvent2(reportTag(), adConfig, 0, 1, ByteDecoder.decode(new byte[]{}, 108));
                return null;
            }
            AdDetail mixInfo = adConfig.getMixInfo();
            // A template view is kept only when the mix info has an action url and non-empty
            // template data. The data must be a JSON object string, or JSONObject throws and the
            // Throwable handler reports status 4.
            if (mixInfo != null && mixInfo.getActionUrl() != null) {
                String data = mixInfo.getTemplateData();
                if (TextUtils.isEmpty(data)) {
                    AdReportUtil2.reportAdEvent2(reportTag(), adConfig, 0, 1, StringDecoder.decode(new byte[]{}, 154));
                    return null;
                }
                JSONObject object = new JSONObject(data);
                ((IContainer) view).getVirtualView().setVData(object);
                // Checked after setVData, so only images requested through the adapter by this
                // point can reject the view.
                if (imageMissing.get()) {
                    AdReportUtil2.reportAdEvent2(reportTag(), adConfig, 0, 3, ByteDecoder.decode(new byte[]{}, 85));
                    return null;
                }
                Layout.Params comLayoutParams = ((IContainer) view).getVirtualView().getComLayoutParams();
                // Copies the template root's size and margins into FrameLayout parameters, so the
                // view expects a FrameLayout parent.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(comLayoutParams.mLayoutWidth,
                        comLayoutParams.mLayoutHeight);
                params.leftMargin = comLayoutParams.mLayoutMarginLeft;
                params.topMargin = comLayoutParams.mLayoutMarginTop;
                params.rightMargin = comLayoutParams.mLayoutMarginRight;
                params.bottomMargin = comLayoutParams.mLayoutMarginBottom;
                view.setLayoutParams(params);
                // The holder keeps the VafContext alive alongside the view and records the scale
                // used to build it.
                AdViewHolder holder = new AdViewHolder(vafContext, view);
                holder.setScale(scale);
                return holder;
            }
            // Reached when mix info is absent or has no action url.
            AdReportUtil2.reportAdEvent2(reportTag(), adConfig, 0, 1, ByteDecoder.decode(new byte[]{}, 76));
            return null;
        } catch (ELIllegalArgumentException e) {
            // Template argument errors report status 2 with the message cut to 108 characters; a
            // 150-character message keeps its first 108, and an empty message reports an empty
            // string.
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message)) {
                if (message.length() > 108) {
                    errorMessage = message.substring(0, 108);
                } else {
                    errorMessage = message;
                }
            }
            AdReportUtil2.reportAdEvent2(reportTag(), adConfig, 0, 2, errorMessage);
            VOpenLog.w(TAG, StringDecoder.decode(new byte[]{}, 107) + e.getMessage());
            return null;
        } catch (Throwable e) {
            // Any other failure, including JSON parse errors, reports status 4 with the same
            // 108-character cut.
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message)) {
                if (message.length() > 108) {
                    errorMessage = message.substring(0, 108);
                } else {
                    errorMessage = message;
                }
            }
            AdReportUtil2.reportAdEvent2(reportTag(), adConfig, 0, 4, errorMessage);
            VOpenLog.w(TAG, StringDecoder.decode(new byte[]{}, 17) + e.getMessage());
            return null;
        }
    }

    public static String getTag() {
        return TAG;
    }

    // Downloads the material into the cache when it is valid and not cached yet
    private void preloadMaterial(BaseAdInfo adInfo) {
        if (adInfo != null && adInfo.isValid() && !CacheManager.getInstance().hasAd(adInfo.getTitle())) {
            long currentTimeMillis = System.currentTimeMillis();
            String url = adInfo.getTitle();
            AdTrackingRequest adTrackingRequest = new AdTrackingRequest(url, new AdCacheWriter(this.adConfig, url));
            AdHttpExecutor adHttpExecutor = new AdHttpExecutor(adTrackingRequest);
            try {
                adHttpExecutor.execute();
            } catch (AdException e) {
                AdConfig adConfig = this.adConfig;
                if (adConfig != null) {
                    AdReportUtil2.reportAdTiming(adConfig.getFormatType(), adConfig, adConfig.getCacheKey(), currentTimeMillis, 0, url, 0L);
                }
            }
        }
    }

    /**
     * Static entry point that preloadResource calls for each ad info; a null info is skipped
     * inside preloadMaterial.
     */
    public static void runPreload(AbstractAd ad, BaseAdInfo adInfo) {
        ad.preloadMaterial(adInfo);
    }

    private boolean isWxAppSupported(String wxAppId) {
        return WxAppManager.getInstance(context).isSupported(wxAppId);
    }

    private void reportRequest(int displayType, int pageType) {
        // The first request keeps the constructor's token. Each later request gets a fresh token
        // and request type 2, so reports can tell first requests from repeats.
        if (firstRequest) {
            firstRequest = false;
            requestType = 1;
        } else {
            refreshSessionId();
            requestType = 2;
        }
        AdReportUtil2.reportWithTiming(this.reportTag(),
                this.sessionToken,
                this.adParams.getPositionId(),
                this.adParams.getSourceAppend(),
                this.getAdChannel(),
                displayType,
                this.requestType,
                this.bidMode,
                pageType,
                showSource,
                this.adParams.getFloorPrice(),
                AdConstants.Channel.channelId.intValue(),
                isBidding());
    }

    private void reportAdSummary(AdConfig adItem) {
        // A null ad turns every ad field into an empty string; the deep-link flag is "1" only when
        // the landing info value is 1, otherwise "0".
        String adType = adItem == null ? "" : String.valueOf(adItem.getAdType());
        String appName = adItem == null ? "" : adItem.getAppName();
        String materialId = adItem == null ? "" : adItem.getAdIdentifier();
        String pkgName = DeviceInfo2.getPackageName();
        String position = this.adParams != null ? this.adParams.getPositionId() : "";
        LandingInfo landingInfo;
        if (adItem == null) {
            landingInfo = null;
        } else {
            landingInfo = adItem.getLandingInfo();
        }
        String isDp = String.valueOf(landingInfo != null && 1 == landingInfo.getValue() ? 1 : 0);
        AdEventReporter.reportWideEvent(materialId,
                position,
                pkgName,
                adType,
                isDp,
                sessionToken,
                String.valueOf(this.displayType),
                appName,
                ByteDecoder.decode(new byte[]{}, 178),
                String.valueOf(this.pageType),
                String.valueOf(this.bidMode),
                String.valueOf(this.getAdType()));
    }

    private void reportError(@NonNull AdError error) {
        // Logs the token, sub-code and sub-message whenever an error is given, even when reporting
        // is disabled.
        if (error != null) {
            VADLog.d(TAG, ByteDecoder.decode(new byte[]{}, 169) + sessionToken
                    + StringDecoder.decode(new byte[]{}, 186) + error.getSubCode()
                    + StringDecoder.decode(new byte[]{}, 43) + error.getSubMsg());
        }
        if (!canReportError) {
            return;
        }
        AdReportUtil2.reportAdError(error,
                this.adParams.getPositionId(),
                this.adParams.getSourceAppend(),
                reportTag(),
                getAdChannel(),
                this.requestType,
                this.bidMode,
                this.pageType,
                AdConstants.Channel.channelId.intValue(),
                this.displayType,
                isBidding());
    }

    private int getNetworkType() {
        // Returns the version code that AdUtils2 gives for a decoded package name; requestAd sends
        // this value as the network type field.
        return AdUtils2.getVersionCode(this.context, ByteDecoder.decode(new byte[]{}, 111));
    }

    private DynamicCondition createDynamicCondition() {
        // Reads adConfig at call time, so it must run after handleAdResponse. Display conditions
        // are added only when the ad has mix info.
        DynamicCondition condition = new DynamicCondition();
        AdConfig adConfig = this.adConfig;
        condition.setAd(adConfig);
        if (adConfig != null) {
            AdDetail mixInfo = adConfig.getMixInfo();
            if (mixInfo != null) {
                condition.setConditions(mixInfo.getConditions());
            }
        }
        return condition;
    }

    private void refreshSessionId() {
        // Replaces only the token; sessionId stays the same for the life of the instance.
        this.sessionToken = DigestIdUtil.generateTimestampId();
    }

    // Waits for the template download within the remaining time, then builds the dynamic view
    public AdViewHolder loadDynamicView(boolean async, Future future, long timeout, long startTime) {
        // adConfig must be set before this call. With no mix info or no future it returns null
        // without reporting anything.
        AdDetail mixInfo = adConfig.getMixInfo();
        AdViewHolder holder = null;
        if (mixInfo != null && future != null) {
            // Marks the template channel 1 when the cached ad channel is 1 and 2 for any other
            // channel value.
            if (getAdChannel() == 1) {
                mixInfo.setChannel(1);
            } else {
                mixInfo.setChannel(2);
            }
            long loadTimeout = mixInfo.getLoadTimeout();
            // A zero or negative load timeout skips waiting and uses whatever template is already
            // cached.
            if (loadTimeout > 0L) {
                // The wait is capped by what is left of the overall timeout. With timeout 3000
                // started 1000 ms ago, 2000 ms remain: a load timeout of 5000 becomes 2000, while
                // 500 stays 500.
                long remaining = timeout - (System.currentTimeMillis() - startTime);
                try {
                    if (remaining <= loadTimeout) {
                        loadTimeout = remaining;
                    }
                    future.get(loadTimeout, TimeUnit.MILLISECONDS);
                } catch (TimeoutException e) {
                    AdReportUtil2.reportAdStatusWithSource(reportTag(), adConfig, 0, 1, "");
                    VOpenLog.w(TAG, ByteDecoder.decode(new byte[]{}, 104) + e.getMessage());
                } catch (Throwable e) {
                    String message = e.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        if (message.length() > 108) {
                            message = message.substring(0, 108);
                        }
                    } else {
                        message = "";
                    }
                    // Failure messages are cut to 108 characters, and a null or empty message is
                    // reported as an empty string.
                    AdReportUtil2.reportAdStatusWithSource(reportTag(), adConfig, 0, 2, message);
                    VOpenLog.w(TAG, StringDecoder.decode(new byte[]{}, 160) + e.getMessage());
                }
            }
            String templateUrl = mixInfo.getTemplateUrl();
            String viewName = mixInfo.getViewName();
            // A template that is not cached gives an empty path and no build is tried, so the
            // holder stays null.
            String templatePath = CacheManager.getInstance().getAdPath(context, templateUrl);
            if (!TextUtils.isEmpty(templatePath) && !TextUtils.isEmpty(viewName)) {
                AdReportUtil2.reportAdStatusWithSource(reportTag(), adConfig, 1, -1, "");
                holder = createDynamicView(async, templatePath, viewName);
            }
            // The playing flag on the mix info records whether a template view was produced; only
            // success reports result 1.
            if (holder == null) {
                mixInfo.setPlaying(false);
            } else {
                mixInfo.setPlaying(true);
                AdReportUtil2.reportAdEvent2(reportTag(), adConfig, 1, 1, "");
            }
        }
        return holder;
    }

    /**
     * Overload chain: loadAd2 fills page type 1, then show source -1, then bidding true, then null
     * extra params before requestAd.
     */
    public void loadAd2(int displayType) {
        this.loadAdWithType(displayType, 1);
    }

    public void loadAdWithType(int displayType, int pageType) {
        this.loadAdWithSource(displayType, pageType, -1);
    }

    public void loadAdWithSource(int displayType, int pageType, int showSource) {
        this.loadAdWithCache(displayType, pageType, showSource, true);
    }

    public void loadAdWithCache(int displayType, int pageType, int showSource, boolean bidding) {
        this.requestAd(displayType, pageType, showSource, bidding, null);
    }

    public void requestAd(int displayType, int pageType, int showSource, boolean bidding, Map<String, String> params) {
        // Stored first so that later reports and callbacks for this request use the same display,
        // page and source values.
        this.pageType = pageType;
        this.displayType = displayType;
        this.showSource = showSource;

        boolean oneDayPassed = AdUtils2.isOneDayPassed();
        HostInterface hostInterface = AdUtils2.getHostInterface();
        if (hostInterface != null) {
            hostInterface.touchUpdatePlugin();
        }
        // Once a day, according to AdUtils2, the anti-fraud manager is initialized on a background
        // thread, and only when the application context is an Application.
        if (oneDayPassed) {
            RequestExecutor.runImmediately(
                    new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (context.getApplicationContext() instanceof Application) {
                                AntiFraudManager.getInstance().init(
                                        (Application) context.getApplicationContext());
                            }
                        }
                    });
        }
        // Must come before the builder reads sessionToken, because repeat requests get their fresh
        // token here.
        reportRequest(displayType, pageType);
        AdReportUtil2.reportDeviceInfo();
        // The exit float ad manager is asked to load for every request except ad type 5 coming
        // from show source 43.
        if (this.getAdType() != 5 || showSource != 43) {
            UnifiedVivoExitFloadAdManager.from().loadAd();
        }

        System.currentTimeMillis();
        AdRequestBuilder requestBuilder = AdRequestBuilder.builder()
                .setSessionId(sessionToken)
                .setAdType(getAdType())
                .setDisplayType(displayType)
                .setPositionId(this.adParams.getPositionId());
        Context appContext = context;
        // The package name becomes empty when context is null; the builder registers this object
        // as listener, so the results come back through the callbacks below.
        AdRequestBuilder builder = requestBuilder
                .setPackageName(appContext == null ? "" : appContext.getPackageName())
                .setTimeout(getTimeout())
                .setShowSource(showSource)
                .setSourceAppend(adParams.getSourceAppend())
                .setPageType(pageType)
                .setHost(HostInfo.getHostKey())
                .setBidding(bidding)
                .setFloorPrice(adParams.getFloorPrice())
                .setWxAppId(adParams.getWxAppId()).setNetworkType(getNetworkType())
                .setExtraParams(params).setBidMode(bidMode)
                .setAdCount(adParams.getAdCount()).setListener(this);
        // The app support flag is computed only when an app id is set; otherwise the builder keeps
        // its default.
        if (!TextUtils.isEmpty(adParams.getWxAppId())) {
            builder.setWxAppSupported(isWxAppSupported(adParams.getWxAppId()));
        }
        VADLog.d(TAG, ByteDecoder.decode(new byte[]{}, 203) + sessionToken
                + StringDecoder.decode(new byte[]{}, 244) + getAdType()
                + ByteDecoder.decode(new byte[]{}, 0) + adParams.getPositionId());
        // Sends the request, then refreshes preferences through bindIfStale; the call order leaves
        // the request unaffected by that refresh.
        RequestExecutor.executePrimary(builder);
        AdPreferences.getInstance().bindIfStale();
    }

    @Override
    public void onAdLoaded(@NonNull AdConfig configs) {
        AdReportUtil2.reportAdLoad(reportTag(), configs, sessionToken, requestTime, 1);
        if (configs != null) {
            VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 164) + sessionToken
                    + ByteDecoder.decode(new byte[]{}, 29) + configs.getAdId()
                    + ByteDecoder.decode(new byte[]{}, 37) + configs.getTitle()
                    + ByteDecoder.decode(new byte[]{}, 48) + configs.getStyle()
                    + ByteDecoder.decode(new byte[]{}, 129) + configs.getAdType());
        }
        reportShowOnce();
    }

    public final void reportBidResult(AdConfig adModel, boolean synchronousCreative, int page, int status, int code, String msg) {
        // Delegates to the bidding adapter, which handles the price and status reporting.
        biddingAdapter.reportResult(adModel, synchronousCreative, page, status, code, msg);
    }

    @Override
    public void onError(@NonNull AdError adError) {
        reportError(adError);
    }

    public void setListener(AdResponseListener listener) {
        this.adListener = listener;
    }

    /**
     * Empty hook; preloadResource calls it on a background thread when the report download fails.
     */
    public void onRequestError(AdException e) {
    }

    /**
     * Empty hook; preloadResource calls it with the download result, or with an empty response
     * when the file is already cached.
     */
    public void onResponse(AdDownloadRequest.AdDownloadResponse response) {
    }

    /**
     * Sends the whole returned list with the current request context, although only the first item
     * is used.
     */
    public void reportLoadedAds(List<AdConfig> adItems) {
        AdReportUtil2.reportAdListLoaded(adItems, this.reportTag(), this.adParams.getSourceAppend(), this.getAdChannel(), this.requestType, this.bidMode, AdConstants.Channel.channelId.intValue(), this.displayType, this.isBidding());
    }

    @Override
    public void onAdListLoaded(@NonNull List<AdConfig> adItems, long expire) {
        if (adItems.size() != 0 && adItems.get(0) != null) {
            AdConfig adConfig = adItems.get(0);
            VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 238) + adConfig.getCacheKey()
                    + StringDecoder.decode(new byte[]{}, 112) + adConfig.getStyle()
                    + StringDecoder.decode(new byte[]{}, 196) + adConfig.getTitle()
                    + ByteDecoder.decode(new byte[]{}, 116) + adConfig.getAdId()
                    + StringDecoder.decode(new byte[]{}, 20) + adConfig.getAdType());
            if (handleAdResponse(adConfig, expire)) {
                reportLoadedAds(adItems);
            }
            return;
        }
        onError(new AdError(40218, ByteDecoder.decode(new byte[]{}, 42), this.sessionToken, null, null));
    }

    public void setBidding(boolean bidding) {
        // Affects only the reported bidding state, not the request's bidding flag.
        this.bidding = bidding;
    }

    // Starts the material download task; reports an error when there is nothing to load
    public boolean awaitMaterials(long timeout) {
        if (adConfig == null) {
            return false;
        }
        // The preload is started even when there are no material urls, so resources begin
        // downloading before the result is known.
        preloadResource();
        MaterialInfo materialInfo = adConfig.getMaterialInfo();
        // Returning true means the download task was dispatched, not that it finished; completion
        // comes through onAdLoaded or onAdLoadFailed. The response expiry is used as the download
        // timeout.
        if (materialInfo != null && materialInfo.getUrls() != null && materialInfo.getUrls().size() > 0) {
            RequestExecutor.executePrimary(RequestBuilder.create().setConfig(adConfig).setTimeout(timeout).setUrls(materialInfo.getUrls()).setFlag(true).setListener(this));
            return true;
        }
        // Reporting is turned back on so this error is reported even after an earlier
        // onAdLoadFailed cleared the flag.
        canReportError = true;
        onError(new AdError(40219, ByteDecoder.decode(new byte[]{}, 250), adConfig.getCacheKey(), adConfig.getAdIdentifier(), adConfig.getIds()));
        return false;
    }

    public boolean checkBid(AdConfig adItem, int value) {
        // Price validation is delegated to the bidding adapter for the given ad and value.
        return biddingAdapter.isPriceValid(adItem, value);
    }

    public boolean handleAdResponse(@NonNull AdConfig adItem, long expire) {
        // adConfig is stored before awaitMaterials because that method and the preload read the
        // field, not the parameter.
        this.adConfig = adItem;
        String sourceAppend = this.adParams == null ? "" : this.adParams.getSourceAppend();
        biddingAdapter.bind(adItem, sourceAppend);
        IdUtil.fillAdIds(adItem);
        // Stamps the ad with this request's page type, and the report url with the app id, before
        // any download starts.
        adItem.getCacheInfo().setPageType(this.pageType);
        adItem.setReportUrl(this.adParams.getWxAppId());
        requestTime = System.currentTimeMillis();
        boolean isAd = false;
        if (awaitMaterials(expire)) {
            isAd = true;
        } else {
            // When no material download starts, a detail event with the deep-link flag ("1" only
            // for landing value 1) is reported, and false tells onAdListLoaded to skip the list
            // report.
            String isDp = String.valueOf(0);
            if (adItem != null) {
                LandingInfo landingInfo = adItem.getLandingInfo();
                if (landingInfo != null && 1 == landingInfo.getValue()) {
                    isDp = String.valueOf(1);
                }
            }
            AdEventReporter.reportDetailEvent(this.adParams.getPositionId(),
                    DeviceInfo2.getPackageName(),
                    adItem == null ? "" : String.valueOf(adItem.getAdType()),
                    isDp,
                    sessionToken,
                    adItem != null ? adItem.getAppName() : "",
                    ByteDecoder.decode(new byte[]{}, 80),
                    String.valueOf(this.pageType),
                    String.valueOf(this.bidMode),
                    String.valueOf(this.getAdType()));
        }
        AdLogger.logAdSummary(adItem);
        return isAd;
    }

    /**
     * Called by sendWinNotification when the bidding adapter returns 3.
     */
    public abstract void renderAd();

    public void setExpireTime(long expireTime) {
        // Stores the given time as the ad's start time; it does nothing before an ad is held.
        AdConfig adConfig = this.adConfig;
        if (adConfig != null) {
            adConfig.setStartTime(expireTime);
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull AdError adError) {
        AdReportUtil2.reportAdLoad(reportTag(), adConfig, sessionToken, requestTime, 0);
        reportAdSummary(adConfig);
        canReportError = false;
        if (adConfig != null) {
            VADLog.d(TAG, ByteDecoder.decode(new byte[]{}, 25) + adError.getRequestId()
                    + ByteDecoder.decode(new byte[]{}, 181) + adConfig.getAdId()
                    + StringDecoder.decode(new byte[]{}, 114) + adConfig.getTitle()
                    + StringDecoder.decode(new byte[]{}, 40) + adConfig.getStyle()
                    + ByteDecoder.decode(new byte[]{}, 165) + adConfig.getAdType());
        }
        onError(new AdError(40214, ByteDecoder.decode(new byte[]{}, 105), adError.getRequestId(), adError.getToken(), adError.getShowPriority()));
    }

    public void setRequestId(String requestId) {
        // Stores the id only.
        this.requestId = requestId;
    }

    // Preloads materials, the download package and report urls on a background thread
    public void preloadResource() {
        // All steps run in one background task and each download runs in turn inside it, so a slow
        // url delays the ones after it. Nothing runs if no ad is held.
        RequestExecutor.runImmediately(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (adConfig == null) {
                    return;
                }
                runPreload(AbstractAd.this, adConfig.getBannerAd());
                runPreload(AbstractAd.this, adConfig.getFeedAd());
                AdDetail mixInfo = adConfig.getMixInfo();
                if (mixInfo != null) {
                    runPreload(AbstractAd.this, mixInfo.getFeedAd());
                    runPreload(AbstractAd.this, mixInfo.getBannerAd());
                }
                // A single start time is used for the failure reports of every step below.
                final long timeSt = System.currentTimeMillis();
                AdStatus adStatus = adConfig.getReportInfo();
                if (adStatus != null && adStatus.enabled) {
                    String url = adStatus.getStatusMessage();
                    // If the report url is already cached, onResponse gets an empty response on a
                    // worker thread and nothing is downloaded. Otherwise onResponse and a time
                    // report with the elapsed download time follow a successful download.
                    if (!TextUtils.isEmpty(CacheManager.getInstance().getCachedPath(url))) {
                        TaskExecutor.execute(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                AbstractAd.this.onResponse(new AdDownloadRequest.AdDownloadResponse());
                            }
                        });
                    } else {
                        final long downloadSt = System.currentTimeMillis();
                        AdDownloadRequest downloadRequest = new AdDownloadRequest(url, new RequestCallback<AdDownloadRequest.AdDownloadResponse>() {
                            @Override
                            public void onSuccess(AdDownloadRequest.AdDownloadResponse response) {
                                AbstractAd.this.onResponse(response);
                                long timeD = System.currentTimeMillis() - downloadSt;
                                AdReportUtil2.reportAdTimeStats(adConfig, AbstractAd.this.reportTag(), sessionId, response.responseTime, timeD, ByteDecoder.decode(new byte[]{}, 125), 1);
                            }
                        });
                        AdHttpExecutor executor = new AdHttpExecutor(downloadRequest);
                        try {
                            executor.execute();
                        } catch (final AdException ex) {
                            TaskExecutor.execute(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    AbstractAd.this.onRequestError(ex);
                                    AdReportUtil2.reportAdTimeStats(adConfig, AbstractAd.this.reportTag(), sessionId, 0L, 0L, ByteDecoder.decode(new byte[]{}, 45), 0);
                                }
                            });
                        }
                    }
                }

                // The preload url is fetched only when the control and preload config exist,
                // preloading is enabled, and the url is non-empty and not cached.
                if (adConfig.getControlInfo() != null
                        && adConfig.getControlInfo().getPreloadConfig() != null
                        && adConfig.getControlInfo().getPreloadConfig().isEnabled()
                        && !TextUtils.isEmpty(adConfig.getControlInfo().getPreloadConfig().getUrl())
                        && !CacheManager.getInstance().hasAd(adConfig.getControlInfo().getPreloadConfig().getUrl())) {
                    AdConfig currentConfig = adConfig;
                    AdTrackingRequest adTrackingRequest = new AdTrackingRequest(adConfig.getControlInfo().getPreloadConfig().getUrl(),
                            new AdCacheWriter(currentConfig, currentConfig.getControlInfo().getPreloadConfig().getUrl()));
                    AdHttpExecutor adHttpExecutor = new AdHttpExecutor(adTrackingRequest);
                    try {
                        adHttpExecutor.execute();
                    } catch (AdException e) {
                        AdReportUtil2.reportAdTiming(adConfig.getFormatType(), adConfig, adConfig.getCacheKey(), timeSt, 0, adConfig.getControlInfo().getPreloadConfig().getUrl(), 0L);
                    }
                }

                List<String> pendingUrls = adConfig.getPendingUrls();
                if (pendingUrls != null && pendingUrls.size() > 0) {
                    // Empty or cached urls are skipped. A failed url is reported on its own and
                    // the loop goes on to the next.
                    for (String url : pendingUrls) {
                        if (!TextUtils.isEmpty(url) && !CacheManager.getInstance().hasAd(url)) {
                            AdTrackingRequest adTrackingRequest = new AdTrackingRequest(url, new AdCacheWriter(adConfig, url));
                            AdHttpExecutor adHttpExecutor = new AdHttpExecutor(adTrackingRequest);
                            try {
                                adHttpExecutor.execute();
                            } catch (AdException e) {
                                AdReportUtil2.reportAdTiming(adConfig.getFormatType(), adConfig, adConfig.getCacheKey(), timeSt, 0, url, 0L);
                            }
                        }
                    }
                }
                // Mix info titles are treated as urls and preloaded under the same skip and report
                // rules.
                if (adConfig.getMixInfo() != null) {
                    List<String> titles = adConfig.getMixInfo().getTitles();
                    if (titles != null && titles.size() > 0) {
                        for (String url : titles) {
                            if (!TextUtils.isEmpty(url) && !CacheManager.getInstance().hasAd(url)) {
                                AdTrackingRequest adTrackingRequest = new AdTrackingRequest(url, new AdCacheWriter(adConfig, url));
                                AdHttpExecutor adHttpExecutor = new AdHttpExecutor(adTrackingRequest);
                                try {
                                    adHttpExecutor.execute();
                                } catch (AdException e) {
                                    AdReportUtil2.reportAdTiming(adConfig.getFormatType(), adConfig, adConfig.getCacheKey(), timeSt, 0, url, 0L);
                                }
                            }
                        }
                    }
                }

                // The reward ad is preloaded only when the ad has preloading enabled.
                if (adConfig.isPreloadEnabled()) {
                    runPreload(AbstractAd.this, adConfig.getRewardAd());
                }
            }
        });
    }

    public void notifyListenerError(@NonNull AdError adError) {
        // Copies the error's ad id, token, priority, code and message into a failure response;
        // without a listener nothing happens.
        AdResponseListener listener = this.adListener;
        if (listener != null) {
            listener.onAdResponse(new AdResponse()
                    .setChannelId(AdConstants.Channel.channelId)
                    .setSuccess(false)
                    .setAdId(adError.getADID())
                    .setToken(adError.getToken())
                    .setShowPriority(adError.getShowPriority())
                    .setErrorCode(adError.getErrorCode())
                    .setErrorMsg(adError.getErrorMsg())
            );
        }
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Empty by default; nothing to release at this level.
     */
    public void destroy() {
    }

    public long getTimeout() {
        // Default request timeout of 10000 ms, passed to the request builder; subclasses may
        // override it.
        return 10000L;
    }

    /**
     * Sent with each request; types 2 and 5 change the channel and exit-float logic here.
     */
    public abstract int getAdType();

    @Override
    public int getPrice() {
        // Price and price level come from the bidding adapter bound in handleAdResponse.
        return biddingAdapter.getPrice();
    }

    @Override
    public String getPriceLevel() {
        return biddingAdapter.getPriceLevel();
    }

    public int getAdChannel() {
        // The channel is computed once per instance. Type 2 reads an int preference with default
        // 1, so a missing preference gives channel 1; other types use the screen orientation from
        // AdUtils2.
        int adChannel = this.adChannel;
        if (adChannel != -1) {
            return adChannel;
        }
        this.adChannel = this.getAdType() == 2
                ? ConfigManager.getPrefs().getInt(StringDecoder.decode(new byte[]{}, 99), 1)
                : AdUtils2.getScreenOrientation();
        return this.adChannel;
    }

    public abstract String reportTag();

    public int getScreenWidth() {
        // Measured display width passed to the template view manager.
        return DeviceInfo2.getDisplayWidth(this.context);
    }

    public int getScreenHeight() {
        // Fixed design heights rather than measured ones: 2160 in landscape and 1080 otherwise,
        // used as the template reference screen.
        if (DeviceInfo2.isLandscape(this.context)) {
            return 2160;
        }
        return 1080;
    }

    public boolean isBidding() {
        // Returns the flag set by setBidding, used in reports only.
        return bidding;
    }

    public void loadAdDefault() {
        // Loads with display type 1 and all defaults of the overload chain.
        this.loadAd2(1);
    }

    public void reportExposure() {
        // Stamps the current time on the ad before telling the listener. With a listener set,
        // adConfig must be non-null, since its fields fill the success response.
        setExpireTime(System.currentTimeMillis());
        AdResponseListener listener = this.adListener;
        if (listener != null) {
            listener.onAdResponse(new AdResponse()
                    .setChannelId(AdConstants.Channel.channelId)
                    .setSuccess(true)
                    .setAdId(adConfig.getAppName())
                    .setToken(adConfig.getAdIdentifier())
                    .setShowPriority(adConfig.getIds())
                    .setCacheKey(adConfig.getCacheKey())
            );
        }
    }

    public float getContainerScale() {
        // Default scale 1.0 used to build the template container and stored in the holder;
        // subclasses may override it.
        return 1.0F;
    }

    public void reportShowOnce() {
        // The flag is set before reporting, so later calls return at once and the show event is
        // sent once per instance.
        if (!showExposed) {
            showExposed = true;
            AdReportUtil.reportAdBasic(adConfig, ReportEvents.showEvent, adParams.getSourceAppend(), null);
        }
    }

    @Override
    public void sendLossNotification(int winEcpm, int loseEcpm, int reason, String adId) {
        // Forwards the loss details to the bidding adapter without changing local state.
        biddingAdapter.sendLossNotification(winEcpm, loseEcpm, reason, adId);
    }

    @Override
    public void sendWinNotification(int expectCpm) {
        // Adapter result 2 records the winning price; result 3 logs and renders the ad at once;
        // any other result does nothing here.
        int result = biddingAdapter.reportWin(expectCpm);
        if (result == 2) {
            win_ecpm_price = expectCpm;
        } else if (result == 3) {
            VOpenLog.w(TAG, StringDecoder.decode(new byte[]{}, 63) + expectCpm + StringDecoder.decode(new byte[]{}, 16));
            renderAd();
        }
    }
}

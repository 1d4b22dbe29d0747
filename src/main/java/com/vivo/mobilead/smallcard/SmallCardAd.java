/*
 * Builds and runs a small-card ad: show() starts the base class load, awaitMaterials checks the
 * config for content and requests its image or download URLs, and onAdLoaded builds a
 * SmallCardView, attaches render, close, click and exposure listeners, then binds the config. The
 * render result goes to NativeSmallCardCallback as success with the view or as failure. Exposure
 * is reported either at once or later through ExposureManager. The deferred path stores a
 * timestamp in showTime, and the close handler, the click handler and destroy use it as the key
 * for that pending check.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdExposureInfo;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdTiming;
import com.vivo.ad.model.PostInfo;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.adbase.AbstractAd;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.nnative.NativeAdHelper;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.RequestBuilder;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.bridge.ExposureListener;
import com.vivo.mobilead.util.AdDisplayRules;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.ExposureManager;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.RequestExecutor;
import com.vivo.mobilead.util.message.MessageDispatcher;
import com.vivo.mobilead.util.message.MessageListener;
import com.vivo.mobilead.util.message.Message2;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stringcodec.runtime.decoder.core.impl.ByteDecoder;
import stringcodec.runtime.decoder.core.impl.StringDecoder;

public class SmallCardAd extends AbstractAd {

    /**
     * Set only on the deferred exposure path in reportExposure; otherwise it stays 0, and close,
     * click and destroy then add or remove the check under key 0.
     */
    private long showTime;

    public SmallCardView cardView;
    private Context context2;
    private AdParams adParams2;

    private VivoNativeSmallCardListener cardListener;
    private NativeSmallCardCallback callback;

    /**
     * Context and params are kept beside the copies passed to super: context2 builds the view and
     * feeds showAdNow, and adParams2 is handed to bindAd.
     */
    public SmallCardAd(Context context, AdParams adParams, VivoNativeSmallCardListener cardListener, NativeSmallCardCallback callback) {
        super(context, adParams);
        this.context2 = context;
        this.adParams2 = adParams;
        this.cardListener = cardListener;
        this.callback = callback;
    }

    /**
     * Left empty because the view is built and bound in onAdLoaded.
     */
    @Override
    public void renderAd() {

    }

    @Override
    public void onAdLoaded(final AdConfig adConfig) {
        super.onAdLoaded(adConfig);

        // Each load creates a new view and replaces cardView, so listeners hold whichever view was
        // current when they run.
        cardView = new SmallCardView(context2);
        cardView.setVivoNativeSmallCardListener(cardListener);
        cardView.setExposureListener(exposureListener);
        // haveCache true passes the view and config to onLoadSuccess, and false calls
        // onLoadFailed; with no callback set, the result is dropped.
        cardView.setSmallCardRenderCallback(new SmallCardRenderCallback() {
            @Override
            public void onRenderResult(boolean haveCache) {
                if (callback != null) {
                    if (haveCache) {
                        callback.onLoadSuccess(cardView, adConfig);
                    } else {
                        callback.onLoadFailed();
                    }
                }
            }
        });
        cardView.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The closed flag on the cache info lets the close report with code 13 go out once
                // per config; later taps skip the report but still drop the exposure check.
                if (adConfig != null && adConfig.getCacheInfo() != null && !adConfig.getCacheInfo().isClosed()) {
                    adConfig.getCacheInfo().setClosed(true);
                    AdReportUtil2.reportAdShow(adConfig, adParams.getSourceAppend(), getReportTag(), -1, -1, 13);
                }
                ExposureManager.getInstance().removeCheck(showTime);
            }
        });

        // Once any early return or guard is passed, the steps below run in this order: collect
        // click info, jump, show, report, and finally notify the listener.
        cardView.setOnADWidgetItemClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdModel adModel) {
                if (adConfig == null) {
                    return;
                }
                
                // Handling runs only when both display-rule checks return false; if either returns
                // true, the click is neither reported nor passed to cardListener.
                if (!AdDisplayRules.canShowModel(adModel, adConfig) && !AdDisplayRules.canShowView(v, adConfig)) {

                    // Re-adds the check under showTime and registers exposureHandler, so messages
                    // for this config reach the activity after the click.
                    ExposureManager.getInstance().addCheck(showTime);
                    MessageDispatcher.register(adConfig, exposureHandler);

                    // The click model gets its touch coordinates and visible size from the view,
                    // and these are read back below for the exposure info and the material report.
                    AdModel adModelClick = ViewPropertyUtil.buildClickInfo(adConfig, adModel, v, cardView);

                    adConfig.refreshLoadStrategy();

                    adModelClick.setSourceAppend(adParams.getSourceAppend()).setReportTag(getReportTag()).setBackUrl(adParams.getBackUrlInfo())
                            .setFlag(1).setSourceType(pageType);

                    // If the frequency check fails, no jump happens and jumpType stays 0, which is
                    // then recorded as the click result.
                    int jumpType = 0;
                    if (ViewPropertyUtil.checkFrequency(adConfig, adModelClick)) {
                        jumpType = JumpUtil.jump(context, adConfig, adModelClick);
                    }

                    AdShowUtils.showAdNow(context2, adConfig, 5, adModelClick.clickId);

                    // The exposure info carries the clicked model's visible width and height so
                    // that the click report matches what was on screen.
                    AdExposureInfo exposureInfo = new AdExposureInfo(adConfig.getBannerAd());
                    exposureInfo.setVisibleWidth(adModelClick.visibleWidth);
                    exposureInfo.setVisibleHeight(adModelClick.visibleHeight);
                    // 收集上报数据
                    adModelClick.setClickResult(jumpType);
                    AdReportUtil2.collectReportParams(adConfig, adModelClick);
                    // 上报模型点击
                    AdReportUtil2.reportModelEvent(adConfig, adModelClick);
                    // 物料点击上报
                    AdReportUtil.reportMaterialEventWithUnit(adConfig, ReportEvents.CLICK, (int) adModelClick.downX,
                            (int) adModelClick.downY, (int) adModelClick.upX, (int) adModelClick.upY, exposureInfo, -999, -999, -999, -999,
                            adParams.getSourceAppend(), adModelClick.extraInfo, adModelClick.getReportSuffix());

                    if (cardListener != null) {
                        cardListener.onAdClick();
                    }
                }
            }
        });

        // Every listener is attached before the config is bound, and onAdReady fires only after
        // binding returns.
        cardView.bindAd(adConfig, adParams2);

        if (cardListener != null) {
            cardListener.onAdReady();
        }
    }

    /**
     * Called by the view on exposure. If either coordinate array has fewer than 2 entries, all
     * four values stay 0. Otherwise, for location {120, 300} and visible corner {600, 480}, the
     * report gets x1=120, y1=300, x2=600 and y2=480.
     */
    private ExposureListener exposureListener = new ExposureListener() {
        @Override
        public void onExposure() {
            MessageDispatcher.register(adConfig, exposureHandler);

            int[] location = DeviceInfo2.getLocationOnScreen(cardView);
            int[] visibleRightBottom = DeviceInfo2.getVisibleRightBottom(cardView);
            int x1 = 0;
            int y1 = 0;
            int x2 = 0;
            int y2 = 0;
            if (location.length > 1 && visibleRightBottom.length > 1) {
                x1 = location[0];
                y1 = location[1];
                x2 = visibleRightBottom[0];
                y2 = visibleRightBottom[1];
            }
            reportExposure(ViewPropertyUtil.buildCompntInfo(cardView), adConfig, x1, y1, x2, y2);
            // The shared helper and cardListener are told only after the exposure report has been
            // started.
            NativeAdHelper.notifyShown();
            if (cardListener != null) {
                cardListener.onAdShow();
            }
        }
    };

    /**
     * The status report always goes first and reportAdWithArrays always last. With no control
     * info, or an insert index of 0, the result and material exposure reports are sent at once;
     * otherwise they wait for ExposureManager to run the scheduled runnable for cardView.
     */
    private void reportExposure(final AdModel model, final AdConfig config, final int x1, final int y1, final int x2, final int y2) {
        AdConfig2 controlInfo = config.getControlInfo();
        AdReportUtil2.reportAdStatus(model, config, x1, y1, x2, y2, getReportTag(), adParams.getSourceAppend(), 1);
        if (controlInfo == null || controlInfo.getInsertIndex() == 0) {
            AdReportUtil2.reportAdResult(model, config, x1, y1, x2, y2, getReportTag(), adParams.getSourceAppend(), 1);
            AdReportUtil.reportMaterialEvent(config, ReportEvents.EXPOSURE, -999, -999, -999, -999, x1,
                    y1, x2, y2, adParams.getSourceAppend(), null, model == null ? null : model.getReportSuffix());
        } else {
            // The same timestamp goes into the view tag, the last request time and the valid time.
            // When called from exposureListener, config is the adConfig field, so both
            // setValidTime calls reach one object.
            showTime = System.currentTimeMillis();
            // tag key holding the exposure time
            cardView.setTag(538120228, showTime);
            adConfig.setLastRequestTime(showTime);
            adConfig.setValidTime(showTime);
            config.setValidTime(showTime);

            // The runnable captures the coordinates and model from this exposure, so the deferred
            // report sends the values measured when the card was first seen.
            ExposureManager.getInstance().scheduleCheck(cardView, adConfig.getControlInfo(), new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdReportUtil2.reportAdResult(model, config, x1, y1, x2, y2, getReportTag(), adParams.getSourceAppend(), 1);
                    AdReportUtil.reportMaterialEvent(config, ReportEvents.EXPOSURE, -999, -999, -999, -999, x1, y1, x2, y2,
                            adParams.getSourceAppend(), null, model == null ? null : model.getReportSuffix());
                }
            }, config);
        }
        AdReportUtil2.reportAdWithArrays(config, model, AdConstants.REPORT_SCENE);
    }

    @Override
    public String reportTag() {
        // getReportTag delegates here, so every report in this class carries this tag.
        return StringDecoder.decode(new byte[]{}, 22);
    }

    public String getReportTag() {
        return reportTag();
    }

    @Override
    public int getAdType() {
        return 5;
    }

    /** Loads the ad; the card is built once its material is there (onAdLoaded). */
    public void show() {
        loadAdDefault();
    }

    /**
     * 加载素材，发起图源的网络请求
     */
    @Override
    public boolean awaitMaterials(long timeout) {
        // Returns false with no request when there is no config. When the content check fails,
        // onError runs, which also makes the callback report a load failure.
        if (adConfig == null) {
            return false;
        }

        AdUtils3.handleAd(null, adConfig);

        if (!hasAdContent(adConfig)) {
            onError(new AdError(40219, ByteDecoder.decode(new byte[]{}, 199), sessionToken, adConfig.getAdIdentifier(), adConfig.getIds()));
            return false;
        }

        // If bid info has a URL, only its image URL is queued. Otherwise non-empty labels, then
        // keywords, then the download URL are added in that order: labels ["a",""], keywords ["b"]
        // and download "d" give [a, b, d].
        List<String> urls = new ArrayList<>();
        String url;
        if (adConfig.getBidInfo() != null && !TextUtils.isEmpty(adConfig.getBidInfo().getUrl())) {
            url = adConfig.getBidInfo().getImageUrl();
            urls.add(url);
        } else {
            AdExtraInfo imageInfo = adConfig.getImageInfo();
            if (imageInfo != null) {
                List<String> labels = imageInfo.getLabels();
                if (labels != null && !labels.isEmpty()) {
                    for (String img : imageInfo.getLabels()) {
                        if (!TextUtils.isEmpty(img)) {
                            urls.add(img);
                        }
                    }
                }
                List<String> keywords = imageInfo.getKeywords();
                if (keywords != null && !keywords.isEmpty()) {
                    for (String img : imageInfo.getKeywords()) {
                        if (!TextUtils.isEmpty(img)) {
                            urls.add(img);
                        }
                    }
                }
            }
            url = AdUtils.getDownloadUrl(adConfig);
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }

        RequestBuilder requestBuilder;
        // Reached only from the non-bid branch when no label, keyword or download URL was found.
        // The fallback tries the download URL again with a fixed 10000 ms timeout and sets neither
        // flag nor listener.
        if (urls.isEmpty()) {
            urls = new ArrayList<>();
            url = AdUtils.getDownloadUrl(adConfig);
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
            requestBuilder = RequestBuilder.create().setTimeout(10000).setConfig(adConfig).setUrls(urls);
        } else {
            // The flag is true exactly when mix info is null, and this ad is the listener, so the
            // result comes back to it.
            requestBuilder = RequestBuilder.create().setConfig(adConfig).setTimeout(timeout).setUrls(urls).setFlag(adConfig.getMixInfo() == null ? true : false).setListener(this);
        }

        // True means the request was handed off, not that the materials have arrived.
        RequestExecutor.executePrimary(requestBuilder);

        return true;
    }

    /**
     * Checks are made in order: a bid URL, then non-empty image keywords (labels alone do not
     * count), then a per-type link. Types 2, 5, 6 and 12 and interstitials need a download link,
     * type 8 needs a share link, and any other type needs an origin id.
     */
    private boolean hasAdContent(AdConfig adConfig) {
        if (adConfig == null) {
            return false;
        }

        if (adConfig.getBidInfo() != null
                && !TextUtils.isEmpty(adConfig.getBidInfo().getUrl())) {
            return true;
        }

        if (adConfig.getImageInfo() != null
                && adConfig.getImageInfo().getKeywords() != null
                && !adConfig.getImageInfo().getKeywords().isEmpty()) {
            return true;
        }

        if (adConfig.getAdType() == 2
                || adConfig.getAdType() == 5
                || adConfig.getAdType() == 6
                || adConfig.getAdType() == 12
                || adConfig.isInterstitial()) {
            PostInfo postInfo = adConfig.getDownloadInfo();
            if (postInfo != null && !TextUtils.isEmpty(postInfo.getLink())) {
                return true;
            }
        } else if (adConfig.getAdType() == 8) {
            PostInfo postInfo = adConfig.getShareInfo();
            if (postInfo != null && !TextUtils.isEmpty(postInfo.getLink())) {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(adConfig.getOriginId())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void notifyListenerError(AdError adError) {
        super.notifyListenerError(adError);
    }

    /**
     * Base handling runs first, then the callback hears onLoadFailed, the same signal as a render
     * with no cache.
     */
    @Override
    public void onError(AdError adError) {
        super.onError(adError);

        if (callback != null) {
            callback.onLoadFailed();
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // Unregistering and removing the check run on TaskExecutor after base teardown, so destroy
        // returns before they finish.
        super.destroy();
        TaskExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                MessageDispatcher.unregister(adConfig);
                ExposureManager.getInstance().removeCheck(showTime);
            }
        });
    }

    /**
     * Messages are forwarded only when the ad's context is an Activity; with any other context
     * they are dropped. Both the exposure and click paths register this handler.
     */
    private final MessageListener exposureHandler = new MessageListener() {
        @Override
        public void onMessage(Message2 message) {
            if (context instanceof Activity) {
                MessageDispatcher.dispatch(message, adConfig, (Activity) context);
            }
        }
    };

    /**
     * Click type 54 counts as video and picks which of two values is written under one key. There
     * is no null check, so both arguments must be non-null.
     */
    public static void putAdTypeParams(AdConfig adConfig, Map<String, String> params) {
        boolean isVideo = adConfig.getClickType() == 54;

        params.put(ByteDecoder.decode(new byte[]{}, 137), isVideo ? StringDecoder.decode(new byte[]{}, 170) : ByteDecoder.decode(new byte[]{}, 1));
    }

    /**
     * Returns without writing when params, config or control info is null. The type entry is
     * always written; duration and delay are added only for video with material info, as strings,
     * so a duration of 15 becomes "15".
     */
    public static void putAdMeta(AdConfig adConfig, Map<String, String> params) {
        if (params == null || adConfig == null || adConfig.getControlInfo() == null) {
            return;
        }

        boolean isVideo = adConfig.getClickType() == 54;

        params.put(StringDecoder.decode(new byte[]{}, 136), isVideo ? ByteDecoder.decode(new byte[]{}, 75) : StringDecoder.decode(new byte[]{}, 185));
        AdTiming adTiming = adConfig.getControlInfo().getMaterialInfo();
        if (isVideo && adTiming != null) {
            String duration = adTiming.getDuration() + "";
            params.put(StringDecoder.decode(new byte[]{}, 222), duration);

            String delay = adTiming.getDelay() + "";
            params.put(StringDecoder.decode(new byte[]{}, 199), delay);
        }
    }

    /**
     * Same pattern as putAdMeta with its own keys: one type entry, plus duration and delay only
     * for click type 54 with material info.
     */
    public static void putVideoParams(AdConfig adConfig, Map<String, String> params) {
        if (params == null || adConfig == null || adConfig.getControlInfo() == null) {
            return;
        }

        boolean isVideo = adConfig.getClickType() == 54;

        params.put(ByteDecoder.decode(new byte[]{}, 181), isVideo ? StringDecoder.decode(new byte[]{}, 168) : ByteDecoder.decode(new byte[]{}, 253));
        AdTiming adTiming = adConfig.getControlInfo().getMaterialInfo();
        if (isVideo && adTiming != null) {
            String duration = adTiming.getDuration() + "";
            params.put(ByteDecoder.decode(new byte[]{}, 106), duration);

            String delay = adTiming.getDelay() + "";
            params.put(ByteDecoder.decode(new byte[]{}, 32), delay);
        }
    }
}

/*
 * Runs one ad load on background threads and delivers its outcome on the main thread. A caller
 * sets the request fields through chained setters and then runs the task as a SafeRunnable.
 * safelyRun records timing and hands the work to TaskExecutor, where an AdRequestCallable fetches
 * the ad list and the worker thread waits on it for up to timeout milliseconds. Each returned
 * AdConfig passes platform, render-style and per-type checks: accepted ones are collected, and
 * rejected ones are reported and their codes applied to one shared AdError. dispatchResult then
 * posts either the accepted list or that error to the LoadCallback.
 */
package com.vivo.mobilead.util;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdStatus;
import com.vivo.ad.model.LandingInfo;
import com.vivo.ad.model.NamedValue;
import com.vivo.ad.model.VideoInfo;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.constant.Constants;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.net.AdRequestCallable;
import com.vivo.mobilead.net.AdRequestListener;
import com.vivo.mobilead.trace.aop.VadAopTracer;
import com.vivo.mobilead.unified.base.p.AdErrorDispatcher;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import stringprotect.runtime.codec.text.decoder.ByteDecoder;
import stringprotect.runtime.codec.text.decoder.StringDecoder;

/**
 * 广告请求Task
 */
public class AdRequestTask extends SafeRunnable {
    private String requestId;
    private String pageTag;
    private String slotId;
    private int pageNum;
    private String appId;
    private String channel;
    private String traceId;
    private String bidToken;
    private String extraInfo;
    /**
     * loadCount, requestCount and adMode start at 1 and requestType at -1, so a task built with
     * create() and no setters still sends these values to the report and the callable.
     */
    private int loadCount = 1;
    private int requestCount = 1;
    private int adMode = 1;
    private LoadCallback listener;
    private AdError error;
    private int adType;
    private int requestType = -1;
    private int maxCount;
    /**
     * Milliseconds, as future.get reads it; zero or negative is turned into Long.MAX_VALUE in
     * safelyRun.
     */
    private long timeout;
    private boolean preload;
    private Map<String, String> extraParams;
    /**
     * Set on the main thread by the first error dispatch that runs. Later posts see it and skip
     * onError, so the listener gets at most one error even though both onFailed and the finally
     * block can dispatch one.
     */
    private volatile boolean fallbackSent = false;

    /**
     * Fields take the defaults declared above; every setter except setPreload returns this for
     * chaining.
     */
    public static AdRequestTask create() {
        return new AdRequestTask();
    }

    public AdRequestTask setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public AdRequestTask setListener(LoadCallback listener) {
        this.listener = listener;
        return this;
    }

    public AdRequestTask setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public AdRequestTask setExtraParams(Map<String, String> extras) {
        this.extraParams = extras;
        return this;
    }

    /**
     * Returns void, so it cannot sit in a setter chain and has to be called as its own statement.
     */
    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public AdRequestTask setPageNum(int page) {
        this.pageNum = page;
        return this;
    }

    public AdRequestTask setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public AdRequestTask setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdRequestTask setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdRequestTask setMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    public AdRequestTask setPageTag(String tag) {
        this.pageTag = tag;
        return this;
    }

    public AdRequestTask setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public AdRequestTask setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdRequestTask setRequestCount(int requestCount) {
        this.requestCount = requestCount;
        return this;
    }

    public AdRequestTask setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public AdRequestTask setLoadCount(int loadCount) {
        this.loadCount = loadCount;
        return this;
    }

    public AdRequestTask setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public AdRequestTask setAdMode(int adMode) {
        this.adMode = adMode;
        return this;
    }

    public AdRequestTask setBidToken(String bidToken) {
        this.bidToken = bidToken;
        return this;
    }

    @Override
    public void safelyRun() {
        VadAopTracer.getInstance().trace(traceId, ByteDecoder.decode(new byte[]{}, 30));
        // A zero or negative timeout means wait with no practical limit: future.get below then
        // blocks until the callable finishes or throws.
        if (timeout <= 0) {
            timeout = Long.MAX_VALUE; // 超时时间默认不会超出
        }
        // Splash requests (adType 2) read this value from preferences with default 1, and other
        // types ask AdConfigHelper. It is only passed to the timing report; the actual wait uses
        // the timeout field.
        int splashNetTimeout = adType == 2 ?
                ConfigManager.getPrefs().getInt(ByteDecoder.decode(new byte[]{}, 172), 1) :
                AdConfigHelper.getTimeout(adType).intValue();
        VadAopTracer.getInstance().trace(traceId, ByteDecoder.decode(new byte[]{}, 95));
        // The last argument is true whenever a caller supplied an extraParams map, even an empty
        // one.
        AdReportUtil2.reportWithTiming(pageTag, requestId, appId, slotId, splashNetTimeout, requestCount, adMode, 0, loadCount, -1, requestType, Constants.AdType.DEFAULT.intValue(), extraParams != null ? true : false);

        VADLog.d(ByteDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 135) + timeout);

        // The work moves off the caller's thread because the inner task blocks on future.get for
        // up to the whole timeout.
        TaskExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // 通过参数传安装时间和更新时间
                Map<String, String> requestParams = new HashMap<>();
                // Install and update times are added only when positive, so an unknown time leaves
                // its key out of the request instead of sending 0.
                long installTime = DeviceInfo2.PackageInfoHolder.getFirstInstallTime();
                if (installTime > 0) {
                    requestParams.put(StringDecoder.decode(new byte[]{}, 62), String.valueOf(installTime));
                }
                long updateTimeTmp = DeviceInfo2.PackageInfoHolder.getLastUpdateTime();
                if (updateTimeTmp > 0) {
                    requestParams.put(StringDecoder.decode(new byte[]{}, 59), String.valueOf(updateTimeTmp));
                }
                // The fields are read when this inner task runs, not when the outer safelyRun was
                // called.
                String appid = AdRequestTask.this.appId;
                String slotID = AdRequestTask.this.slotId;
                int adTypeVal = AdRequestTask.this.adType;
                int requestCountTmp = AdRequestTask.this.requestCount;
                int loadCountTmp = AdRequestTask.this.loadCount;
                int pageNumTmp = AdRequestTask.this.pageNum;
                String requestIdTmp = AdRequestTask.this.requestId;
                Map extrasMapTmp = AdRequestTask.this.extraParams;

                // onFailed reports at once and dispatches its own error; onSuccess is left empty
                // because the list is taken from the future instead.
                AdRequestListener requestListener = new AdRequestListener() {
                    @Override
                    public void onFailed(int code, String msg) {
                        VOpenLog.d(ByteDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 152) + code + ByteDecoder.decode(new byte[]{}, 226) + msg);
                        VadAopTracer.getInstance().trace(AdRequestTask.this.traceId, ByteDecoder.decode(new byte[]{}, 133));
                        AdError error = new AdError(code, msg, AdRequestTask.this.requestId, null, null);
                        AdErrorDispatcher.applyErrorCodes(error, code);
                        // The finally block below dispatches again; fallbackSent keeps the
                        // listener from getting a second onError.
                        AdRequestTask.this.dispatchResult(null, error);
                        // 上报广告失败信息
                        AdRequestTask.this.reportAd(null, StringDecoder.decode(new byte[]{}, 249));
                    }

                    @Override
                    public void onSuccess(List<AdConfig> adConfigs) {
                        // 无需关心
                    }
                };
                // The callable gets a fixed 1 and -1 at two positions, the task's request type,
                // bid token and max count, and preload as 1 or 0.
                Future<List<AdConfig>> future = TaskExecutor.submit(new AdRequestCallable(appid, slotID, adTypeVal, requestCountTmp, loadCountTmp, pageNumTmp, 1, requestIdTmp, extrasMapTmp, requestParams, requestListener, -1, AdRequestTask.this.requestType, AdRequestTask.this.extraInfo, AdRequestTask.this.bidToken, AdRequestTask.this.maxCount, AdRequestTask.this.preload ? 1 : 0));
                // Stays empty on timeout or exception, so the dispatch in finally falls to the
                // error branch.
                List<AdConfig> validlist = new ArrayList<>();
                // Overwritten by every examined config, so after the loop these hold the last
                // config's identifier and ids, whether it was accepted or not.
                String bidModel = null;
                int[] priority = null;
                try {
                    List<AdConfig> list = future.get(AdRequestTask.this.timeout, TimeUnit.MILLISECONDS);
                    // Stamps the request id before validation, so rejected configs that get
                    // reported carry it too.
                    AdRequestTask.this.bindRequestId(list);
                    // A default failure (40218) is built before the checks. Each rejection passes
                    // its code to applyErrorCodes on this same object, and if any config is
                    // accepted, onSuccess is delivered and this error is not.
                    AdRequestTask.this.error = new AdError(40218, StringDecoder.decode(new byte[]{}, 108), AdRequestTask.this.requestId, null, null);
                    VadAopTracer.getInstance().trace(AdRequestTask.this.traceId, StringDecoder.decode(new byte[]{}, 18));

                    // 非空校验
                    if (list == null || list.isEmpty()) {
                        // A null or empty list is handled as code 1, with no configs to report.
                        AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 1);
                        reportAd(null, ByteDecoder.decode(new byte[]{}, 124));
                    } else {
                        for (AdConfig adConfig : list) {
                            bidModel = adConfig.getAdIdentifier();
                            priority = adConfig.getIds();
                            // 平台校验
                            boolean platFormValid = (adConfig.getPlatform() == 1);
                            if (!platFormValid) {
                                VADLog.e(ByteDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{83, 38, 68, 39, 72, 44, 73, 105, 7, 104, 28, 60, 13, 33, 72, 59, 27}, 32) + adConfig.getPlatform());
                                AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, adConfig.getPlatform());
                                reportAd(adConfig, ByteDecoder.decode(new byte[]{}, 134));
                                continue;
                            }
                            // 全屏广告暂不检验渲染类型
                            boolean isFullScreen = adConfig.isFullScreen();
                            // Full-screen configs never reach the render check. They need a
                            // non-empty bid info value (else code 6) and an extraParams key
                            // matching the bid type (else code 7).
                            if (isFullScreen) {
                                //全屏广告应用信息为空，过滤
                                if (adConfig.getBidInfo() == null || TextUtils.isEmpty(adConfig.getBidInfo().getValue())) {
                                    VADLog.e(ByteDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 29));
                                    AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 6);
                                    reportAd(adConfig, ByteDecoder.decode(new byte[]{}, 216));
                                    continue;
                                }
                                //扩展参数是否包含对应类型的键，不包含则过滤
                                boolean isContainsKeyWord = AdRequestTask.this.hasKeyForType(adConfig.getBidInfo().getType());
                                if (isContainsKeyWord) {
                                    // The exposed flag is true whenever extraParams is non-null;
                                    // every acceptance path below sets it the same way.
                                    adConfig.setExposed((AdRequestTask.this.extraParams != null ?
                                            true : false));
                                    validlist.add(adConfig);
                                } else {
                                    VADLog.e(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 188));
                                    AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 7);
                                    reportAd(adConfig, StringDecoder.decode(new byte[]{}, 86));
                                }
                                continue;
                            }
                            // 渲染类型校验
                            boolean renderValid = (adConfig.getStyle() == AdRequestTask.this.getResolvedAdType());
                            if (!renderValid) {
                                VADLog.e(StringDecoder.decode(new byte[]{}, 142), ByteDecoder.decode(new byte[]{}, 249));
                                AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 8);
                                reportAd(adConfig, StringDecoder.decode(new byte[]{}, 2));
                                continue;
                            }
                            // 根据广告类型校验
                            int adtypeTmp = adConfig.getAdType();
                            // Codes 9, 10 and 11 apply the code and fall through to the report
                            // after this chain; only the last branch can accept.
                            if ((adtypeTmp == 2 || adtypeTmp == 12) && adConfig.getDownloadInfo() == null) {
                                VADLog.e(ByteDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 99));
                                AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 9);
                            } else if (adConfig.isInterstitial() && (adConfig.getDownloadInfo() == null || adConfig.getLandingInfo() == null)) {
                                VADLog.e(ByteDecoder.decode(new byte[]{}, 253), ByteDecoder.decode(new byte[]{}, 62));
                                AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 10);
                            } else if (adConfig.getAdType() == 1 && TextUtils.isEmpty(adConfig.getAdvertiser())) {
                                VADLog.e(ByteDecoder.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 168));
                                AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 11);
                            } else {
                                // A type 8 config needs at least one of landing, video or download
                                // info; with none, it is rejected with code 12.
                                if (adConfig.getAdType() == 8) {
                                    LandingInfo landingInfo = adConfig.getLandingInfo();
                                    VideoInfo videoInfo = adConfig.getVideoInfo();
                                    if (landingInfo == null && videoInfo == null && adConfig.getDownloadInfo() == null) {
                                        VADLog.e(StringDecoder.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 34));
                                        AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 12);
                                        reportAd(adConfig, StringDecoder.decode(new byte[]{}, 86));
                                        continue;
                                    }
                                }
                                // For task adType 9, scene type decides. Scene 44 needs a report
                                // URL (code 13), scene 7 needs bid content (code 14), scene 45
                                // needs both (code 15), and any other scene is accepted.
                                if (9 == AdRequestTask.this.adType) {
                                    if (44 == adConfig.getSceneType() && (adConfig.getReportInfo() == null || TextUtils.isEmpty(adConfig.getReportInfo().getUrl()))) {
                                        VADLog.e(StringDecoder.decode(new byte[]{}, 125), ByteDecoder.decode(new byte[]{}, 220));
                                        AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 13);
                                    } else if (7 == adConfig.getSceneType()) {
                                        if (adConfig.getBidInfo() != null && !TextUtils.isEmpty(adConfig.getBidInfo().getContent())) {
                                            adConfig.setExposed((AdRequestTask.this.extraParams != null ? true : false));
                                            validlist.add(adConfig);
                                            continue;
                                        }
                                        VADLog.e(ByteDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 6));
                                        AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 14);
                                    } else {
                                        // && binds tighter than ||, so this reads "scene is not
                                        // 45, or bid content and report URL are both present". For
                                        // example, scene 45 with bid content but no report info is
                                        // rejected with code 15.
                                        if (45 != adConfig.getSceneType() || adConfig.getBidInfo() != null && !TextUtils.isEmpty(adConfig.getBidInfo().getContent()) && adConfig.getReportInfo() != null && !TextUtils.isEmpty(adConfig.getReportInfo().getUrl())) {
                                            adConfig.setExposed((AdRequestTask.this.extraParams != null ? true : false));
                                            validlist.add(adConfig);
                                            continue;
                                        }
                                        VADLog.e(ByteDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 121));
                                        AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 15);
                                    }
                                } else if (adConfig.getImageInfo() == null && (adConfig.getBidInfo() == null || TextUtils.isEmpty(adConfig.getBidInfo().getContent()))) {
                                    VADLog.e(ByteDecoder.decode(new byte[]{}, 239), ByteDecoder.decode(new byte[]{}, 122));
                                    AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 16);
                                } else {
                                    // A config is accepted when bid info exists or requestCount is
                                    // not 2. Only the case of no bid info and requestCount 2
                                    // reaches the adType check. Example: requestCount 2, task
                                    // adType 3, no bid info, image present gives code 18; with
                                    // adType 4 it would be accepted.
                                    if (adConfig.getBidInfo() != null || AdRequestTask.this.requestCount != 2) {
                                        adConfig.setExposed((AdRequestTask.this.extraParams != null ? true : false));
                                        validlist.add(adConfig);
                                        continue;
                                    }
                                    if (4 == AdRequestTask.this.adType) {
                                        if (adConfig.getImageInfo() != null) {
                                            adConfig.setExposed((AdRequestTask.this.extraParams != null ? true : false));
                                            validlist.add(adConfig);
                                            continue;
                                        }
                                        AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 17);
                                    } else {
                                        AdErrorDispatcher.applyErrorCodes(AdRequestTask.this.error, 18);
                                    }
                                }
                                // Rejections from this else branch are reported here and skip the
                                // report at the end of the loop body.
                                reportAd(adConfig, ByteDecoder.decode(new byte[]{}, 216));
                                continue;
                            }
                            // Reached only by the code 9, 10 and 11 rejections.
                            reportAd(adConfig, StringDecoder.decode(new byte[]{}, 86));
                        }
                        // 如果全部广告不合法，返回广告不合法码
                        if (validlist.size() == 0) {
                            // When nothing is accepted, the error carries the last examined
                            // config's identifier and ids.
                            AdRequestTask.this.error.setToken(bidModel);
                            AdRequestTask.this.error.setShowPriority(priority);
                        } else {
                            // 根据首个合法广告链接中的参数设置标记
                            AdConfig firstValidConfig = validlist.get(0);
                            if (firstValidConfig != null) {
                                // The first accepted config's report info gets its enabled flag
                                // from one query parameter of its URL: true only on an exact match
                                // with the expected value, otherwise false, replacing whatever it
                                // held.
                                AdStatus firstConfigAdStatus = firstValidConfig.getReportInfo();
                                if (firstConfigAdStatus != null) {
                                    boolean firstConfigIsReport = false;
                                    String reportUrlContent = firstConfigAdStatus.getUrl();
                                    Uri targetUri = Uri.parse(reportUrlContent);
                                    String rasterParam = targetUri.getQueryParameter(ByteDecoder.decode(new byte[]{}, 149));
                                    if (TextUtils.equals(rasterParam, ByteDecoder.decode(new byte[]{}, 215))) {
                                        firstConfigIsReport = true;
                                    }
                                    firstConfigAdStatus.enabled = firstConfigIsReport;
                                }
                            }
                        }
                    }
                } catch (TimeoutException t) {
                    // 获取超时特殊上报
                    VADLog.e(ByteDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 145), t);
                    // future.get throws before the loop runs, so bidModel and priority are still
                    // null in this error.
                    AdRequestTask.this.error = new AdError(40213, ByteDecoder.decode(new byte[]{}, 59), AdRequestTask.this.requestId, bidModel, priority);
                    VadAopTracer.getInstance().trace(AdRequestTask.this.traceId, StringDecoder.decode(new byte[]{}, 186));
                    reportAd(null, ByteDecoder.decode(new byte[]{}, 60));
                } catch (Exception e) {
                    VADLog.e(ByteDecoder.decode(new byte[]{}, 45), ByteDecoder.decode(new byte[]{}, 231), e);
                    // Any other failure, from the callable or during validation, replaces the
                    // default error with 40216 and the bidModel and priority reached so far.
                    AdRequestTask.this.error = new AdError(40216, StringDecoder.decode(new byte[]{}, 118), AdRequestTask.this.requestId, bidModel, priority);
                    VadAopTracer.getInstance().trace(AdRequestTask.this.traceId, StringDecoder.decode(new byte[]{}, 80));
                    reportAd(null, StringDecoder.decode(new byte[]{}, 207));
                } finally {
                    // Runs on every path. With an accepted list the listener gets onSuccess;
                    // otherwise it gets the current error unless an error was already delivered.
                    AdRequestTask.this.dispatchResult(validlist, AdRequestTask.this.error);
                }
            }
        });
    }

    private int getResolvedAdType() {
        // adType 10 and 2 both resolve to 2; every other type is compared as is.
        return adType == 10 || adType == 2 ? 2 : adType;
    }

    /**
     * 广告上报
     */
    private void reportAd(AdConfig adConfig, String errorAction) {
        // With a null config (request-level failures), the ad type and trigger action are sent as
        // empty strings and the interaction type as 0.
        String adTypeValue = adConfig == null ? "" : String.valueOf(adConfig.getAdType());
        String interactionType = String.valueOf(0);
        if (adConfig != null) {
            NamedValue landingInfo = adConfig.getLandingInfo();
            // The interaction type is 1 only when the landing info's type is 1, and 0 otherwise.
            if (landingInfo != null && 1 == landingInfo.getType()) {
                interactionType = String.valueOf(1);
            }
        }
        String triggerAction = adConfig != null ? adConfig.getTriggerAction() : "";

        // Every event carries the task's appId, channel, requestId, loadCount and adType, plus a
        // constant 0.
        AdEventReporter.reportDetailEvent(appId, channel, adTypeValue, interactionType, requestId, triggerAction, errorAction, String.valueOf(loadCount), String.valueOf(0), String.valueOf(adType));

    }

    /**
     * Does nothing without a listener. Otherwise it posts to the main thread, so callbacks never
     * run on the worker thread.
     */
    private void dispatchResult(final List<AdConfig> adConfigs, final AdError error) {
        if (listener != null) {
            MainThreadHandler.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // onSuccess is not guarded by fallbackSent. A null or empty list with a null
                    // error delivers nothing at all.
                    if (adConfigs != null && adConfigs.size() > 0) {
                        listener.onSuccess(adConfigs);
                    } else if (error != null && !fallbackSent) {
                        // The flag is set before the callback, so an error raised inside onError
                        // cannot lead to a second delivery from a later post.
                        fallbackSent = true;
                        listener.onError(error);
                    }
                }
            });
        }
    }

    private void bindRequestId(List<AdConfig> adConfigs) {
        // A null or empty list is left as it is.
        if (adConfigs == null || adConfigs.size() == 0) {
            return;
        }
        for (AdConfig config : adConfigs) {
            config.setRequestId(requestId);
        }
    }

    /**
     * Returns false for a null or empty map and for any type other than newsflow, end card or
     * popup. Each of these three types matches one fixed key.
     */
    private boolean hasKeyForType(int adTypeValue) {
        if (extraParams == null || extraParams.isEmpty()) {
            return false;
        }
        // Returns on the first matching key, so order and duplicates in the map do not change the
        // result.
        for (String key : extraParams.keySet()) {
            if (adTypeValue == Constants.AdType.NATIVE_NEWSFLOW && StringDecoder.decode(new byte[]{}, 122).equals(key)) {
                return true;
            } else if (adTypeValue == Constants.AdType.NATIVE_END_CARD && StringDecoder.decode(new byte[]{}, 73).equals(key)) {
                return true;
            } else if (adTypeValue == Constants.AdType.POPUP_AD && StringDecoder.decode(new byte[]{}, 61).equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both methods are called on the main thread through dispatchResult; onSuccess always gets a
     * non-empty list.
     */
    public interface LoadCallback {
        void onSuccess(List<AdConfig> list);

        void onError(AdError errorCode);
    }


}

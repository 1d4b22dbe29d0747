package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;
import com.vivo.mobilead.util.AdRequestTask;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.List;
import java.util.Map;

/**
 * An ad's request as AbstractAd describes it, run through the SDK's AdRequestTask: the server's ads
 * go to the listener with the time left for their materials, or the request's error. The task
 * takes the request's ids, position, type, page, bid mode, count, timeout and extra params; the
 * other values (display type, show source, host, bidding, floor price, WeChat app, network type)
 * are kept with the request.
 */
public class AdRequestBuilder extends SafeRunnable {
    private String sessionId;
    private int adType;
    private int displayType;
    private String positionId;
    private String packageName;
    private long timeout;
    private int showSource;
    private String sourceAppend;
    private int pageType;
    private String host;
    private boolean bidding;
    private int floorPrice;
    private String wxAppId;
    private int networkType;
    private Map<String, String> extraParams;
    private int bidMode;
    private int adCount;
    private boolean wxAppSupported;
    private AdRequestListener listener;

    public static AdRequestBuilder builder() {
        return new AdRequestBuilder();
    }

    public AdRequestBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public AdRequestBuilder setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdRequestBuilder setDisplayType(int displayType) {
        this.displayType = displayType;
        return this;
    }

    public AdRequestBuilder setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    public AdRequestBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public AdRequestBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public AdRequestBuilder setShowSource(int showSource) {
        this.showSource = showSource;
        return this;
    }

    public AdRequestBuilder setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdRequestBuilder setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public AdRequestBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    public AdRequestBuilder setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public AdRequestBuilder setFloorPrice(int floorPrice) {
        this.floorPrice = floorPrice;
        return this;
    }

    public AdRequestBuilder setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public AdRequestBuilder setNetworkType(int networkType) {
        this.networkType = networkType;
        return this;
    }

    public AdRequestBuilder setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public AdRequestBuilder setBidMode(int bidMode) {
        this.bidMode = bidMode;
        return this;
    }

    public AdRequestBuilder setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public AdRequestBuilder setListener(AdRequestListener listener) {
        this.listener = listener;
        return this;
    }

    public AdRequestBuilder setWxAppSupported(boolean wxAppSupported) {
        this.wxAppSupported = wxAppSupported;
        return this;
    }

    @Override
    public void safelyRun() {
        final long startTime = System.currentTimeMillis();
        AdRequestTask.create()
                .setRequestId(sessionId)
                .setTraceId(sessionId)
                .setAppId(positionId)
                .setSlotId(sourceAppend)
                .setChannel(packageName)
                .setAdType(adType)
                .setPageNum(pageType)
                .setAdMode(bidMode)
                .setLoadCount(adCount)
                .setTimeout(timeout)
                .setExtraParams(extraParams)
                .setListener(new AdRequestTask.LoadCallback() {
                    @Override
                    public void onSuccess(List<AdConfig> list) {
                        if (listener != null) {
                            listener.onAdListLoaded(list, Math.max(0L, timeout - (System.currentTimeMillis() - startTime)));
                        }
                    }

                    @Override
                    public void onError(AdError error) {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                })
                .run();
    }
}

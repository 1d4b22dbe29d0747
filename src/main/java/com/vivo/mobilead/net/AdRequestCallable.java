package com.vivo.mobilead.net;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.AdServiceStandIn;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * One ad request to the ad server (AdRequestTask submits it and waits for its result): the ads
 * the server returns for the position, also told to the listener. The ad server is not part of
 * this project: the request goes to its stand-in, which answers "no ad" unless a test has set the
 * ads of the position.
 */
public class AdRequestCallable implements Callable<List<AdConfig>> {
    private final String positionId;
    private final AdRequestListener listener;

    public AdRequestCallable(String positionId, String sourceAppend, int adType, int requestCount, int loadCount,
                             int pageNum, int version, String requestId, Map<String, String> extraParams,
                             Map<String, String> requestParams, AdRequestListener listener, int scene,
                             int requestType, String extraInfo, String bidToken, int maxCount, int preload) {
        this.positionId = positionId;
        this.listener = listener;
    }

    @Override
    public List<AdConfig> call() {
        List<AdConfig> adConfigs = AdServiceStandIn.requestAds(positionId);
        if (listener != null) {
            listener.onSuccess(adConfigs);
        }
        return adConfigs;
    }
}

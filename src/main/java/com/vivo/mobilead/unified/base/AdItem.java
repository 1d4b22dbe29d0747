package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.dialog.AdResponseListener;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.util.AdUtils2;

/**
 * One ad source's ad in a multi-source load (MultiAdLoader; AdItemFactory makes one per source of
 * the strategy): the vivo ad lifecycle of the source's position. Its outcome, the ad ready or the
 * error, goes to the requester that selects among the sources; the winner is shown.
 */
public class AdItem extends UnifiedAdWrapper {
    private final int adType;
    private String positionId;
    private boolean selected;
    private boolean cacheable;
    private BaseAdListener mediaListener;

    public AdItem(Context context, AdParams adParams, int adType) {
        super(context, adParams);
        this.adType = adType;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /** The load's token: the item's requests and reports carry it. */
    public void setAdSlot(String adSlot) {
        setSessionToken(adSlot);
    }

    public void setRequester(AdRequester requester) {
        setListener(requester);
    }

    public void setResponseListener(AdResponseListener listener) {
        setListener(listener);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setListener(BaseAdListener listener) {
        this.mediaListener = listener;
    }

    public void setStartTime(long startTime) {
        this.loadStartTime = startTime;
    }

    public void load() {
        loadAdDefault();
    }

    public void show() {
        renderAd();
    }

    @Override
    public void onAdLoaded(AdConfig configs) {
        super.onAdLoaded(configs);
        reportExposure();
    }

    @Override
    public void onError(AdError adError) {
        super.onError(adError);
        notifyListenerError(adError);
    }

    @Override
    public void renderAd() {
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public String reportTag() {
        return AdUtils2.getAdTypeName(adType);
    }
}

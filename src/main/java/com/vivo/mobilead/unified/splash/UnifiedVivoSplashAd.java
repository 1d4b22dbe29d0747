package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * A splash ad of the unified SDK: built with the host's activity, a listener and the position's AdParams, then loaded.
 * A load needs the SDK initialized ({@link GalbeTecHelper}) and a position id; without them nothing
 * is requested, as NativeSmallCardController does. The load runs through the ad lifecycle
 * (MultiAdLoader, ad type 2), whose failure reaches the listener on the main thread. No ad is bound until one is filled, so the bidding members answer as BiddingAdapter does
 * without an ad.
 */
public class UnifiedVivoSplashAd implements IBidding {
    protected final Activity activity;
    protected final AdParams adParams;
    protected UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        if (activity == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())
                || !GalbeTecHelper.from().isInitialized()) {
            return;
        }
        new MultiAdLoader(activity, adParams, new BaseAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        }).handleResponse(new AdResponse(2, 2));
    }

    @Override
    public int getPrice() {
        return -2001;
    }

    @Override
    public String getPriceLevel() {
        return "";
    }

    @Override
    public void sendWinNotification(int price) {
        // no ad is bound: nothing to notify
    }

    @Override
    public void sendLossNotification(int reason, int winPrice, int adnId, String ext) {
        // no ad is bound: nothing to notify
    }

    public void destroy() {
        listener = null;
    }
}

package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.p.AdErrorDispatcher;

/**
 * An interstitial ad of the unified SDK (picture or video): built with the host's activity, the position's AdParams and a listener, loaded, then shown.
 * A load needs the SDK initialized ({@link GalbeTecHelper}) and a position id; without them nothing
 * is requested, as NativeSmallCardController does. The load runs through the ad lifecycle
 * (MultiAdLoader, ad type 4); its failure reaches the listener through AdErrorDispatcher. No ad is bound until one is filled, so the bidding members answer as BiddingAdapter does
 * without an ad.
 */
public class UnifiedVivoInterstitialAd implements IBidding {
    protected final Activity activity;
    protected final AdParams adParams;
    protected UnifiedVivoInterstitialAdListener listener;
    protected MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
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
                AdErrorDispatcher.notifyInterstitialFailed(listener, error);
            }
        }).handleResponse(new AdResponse(4, 4));
    }

    /** Loads the video form of the interstitial: the same request as {@link #loadAd()}. */
    public void loadVideoAd() {
        loadAd();
    }

    /** Shows the loaded picture ad; nothing is shown before an ad is filled. */
    public void showAd() {
    }

    /** Shows the loaded video ad over the activity; nothing is shown before an ad is filled. */
    public void showVideoAd(Activity activity) {
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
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

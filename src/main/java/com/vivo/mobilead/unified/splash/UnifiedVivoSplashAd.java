package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.adbase.BiddingAdapter;
import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * A splash ad of the unified SDK: built with the host's activity, a listener and the position's
 * AdParams, then loaded. A load needs the SDK initialized ({@link GalbeTecHelper}) and a position
 * id; without them nothing is requested, as NativeSmallCardController does. The load runs through
 * the ad lifecycle (MultiAdLoader, ad type 2), whose failure reaches the listener on the main
 * thread. The listener's ready hands over the splash view, which the SDK does not hold, so a
 * loaded ad is not told. The bidding members go to the loaded ad; before one is loaded they answer
 * as BiddingAdapter does without an ad.
 */
public class UnifiedVivoSplashAd implements IBidding {
    protected final Activity activity;
    protected final AdParams adParams;
    protected UnifiedVivoSplashAdListener listener;
    private MultiAdLoader loader;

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
        loader = new MultiAdLoader(activity, adParams, new BaseAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
        loader.handleResponse(new AdResponse(2, 2));
    }

    private IBidding bidding() {
        AdItem ad = loader == null ? null : loader.getCurrentAd();
        return ad != null ? ad : new BiddingAdapter();
    }

    @Override
    public int getPrice() {
        return bidding().getPrice();
    }

    @Override
    public String getPriceLevel() {
        return bidding().getPriceLevel();
    }

    @Override
    public void sendWinNotification(int price) {
        bidding().sendWinNotification(price);
    }

    @Override
    public void sendLossNotification(int reason, int winPrice, int adnId, String ext) {
        bidding().sendLossNotification(reason, winPrice, adnId, ext);
    }

    public void destroy() {
        listener = null;
    }
}

package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;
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
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.p.AdErrorDispatcher;

/**
 * A rewarded video ad of the unified SDK: built with a context, the position's AdParams and a
 * listener, loaded, then shown over an activity. A load needs the SDK initialized
 * ({@link GalbeTecHelper}) and a position id; without them nothing is requested, as
 * NativeSmallCardController does. The load runs through the ad lifecycle (MultiAdLoader, ad type
 * 9): its winning ad's ready, or the failure through AdErrorDispatcher, reaches the listener. The
 * bidding members go to the loaded ad; before one is loaded they answer as BiddingAdapter does
 * without an ad.
 */
public class UnifiedVivoRewardVideoAd implements IBidding {
    protected final Context context;
    protected final AdParams adParams;
    protected UnifiedVivoRewardVideoAdListener listener;
    protected MediaListener mediaListener;
    private MultiAdLoader loader;

    public UnifiedVivoRewardVideoAd(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.context = context;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        if (context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())
                || !GalbeTecHelper.from().isInitialized()) {
            return;
        }
        loader = new MultiAdLoader(context, adParams, new BaseAdListener() {
            @Override
            public void onAdReady() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                AdErrorDispatcher.notifyRewardVideoFailed(listener, error);
            }
        });
        loader.handleResponse(new AdResponse(9, 9));
    }

    /**
     * Shows the loaded ad over the activity: its video in the SDK's video player, telling the media
     * listener its events, and over it the reward view; nothing is shown before an ad is loaded.
     */
    public void showAd(Activity activity) {
        AdItem ad = loader == null ? null : loader.getCurrentAd();
        if (ad != null) {
            ad.playVideo(activity, mediaListener);
            ad.showAd(activity);
        }
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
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

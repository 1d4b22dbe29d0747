package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.mobilead.adbase.BiddingAdapter;
import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.ad.AdDialog;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.p.AdErrorDispatcher;
import com.vivo.mobilead.unified.base.widget.content.data.ClickData;
import com.vivo.mobilead.unified.base.widget.content.listener.ActionListener;

/**
 * An interstitial ad of the unified SDK (picture or video): built with the host's activity, the
 * position's AdParams and a listener, loaded, then shown. A load needs the SDK initialized
 * ({@link GalbeTecHelper}) and a position id; without them nothing is requested, as
 * NativeSmallCardController does. The load runs through the ad lifecycle (MultiAdLoader, ad type
 * 4): its winning ad's ready, or the failure through AdErrorDispatcher, reaches the listener. The
 * bidding members go to the loaded ad; before one is loaded they answer as BiddingAdapter does
 * without an ad.
 */
public class UnifiedVivoInterstitialAd implements IBidding {
    protected final Activity activity;
    protected final AdParams adParams;
    protected UnifiedVivoInterstitialAdListener listener;
    protected MediaListener mediaListener;
    private MultiAdLoader loader;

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
        loader = new MultiAdLoader(activity, adParams, new BaseAdListener() {
            @Override
            public void onAdReady() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                AdErrorDispatcher.notifyInterstitialFailed(listener, error);
            }
        });
        loader.handleResponse(new AdResponse(4, 4));
    }

    /** Loads the video form of the interstitial: the same request as {@link #loadAd()}. */
    public void loadVideoAd() {
        loadAd();
    }

    /**
     * Shows the loaded picture ad over the activity in the SDK's ad dialog (AdDialog): its show, its
     * action and its dismissal reach the listener as the ad's show, click and close. Before a load,
     * nothing.
     */
    public void showAd() {
        AdItem ad = loader == null ? null : loader.getCurrentAd();
        if (ad == null) {
            return;
        }
        AdDialog dialog = new AdDialog(activity, false);
        dialog.setShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        dialog.setActionListener(new ActionListener() {
            @Override
            public void onAction(View view, int action, ClickData clickData, ClickConfig clickConfig) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        dialog.bindAd(ad.adConfig);
        dialog.show();
    }

    /**
     * Shows the loaded ad's video over the activity in the SDK's video player, telling the media
     * listener its events; nothing is shown before an ad is loaded.
     */
    public void showVideoAd(Activity activity) {
        AdItem ad = loader == null ? null : loader.getCurrentAd();
        if (ad != null) {
            ad.playVideo(activity, mediaListener);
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

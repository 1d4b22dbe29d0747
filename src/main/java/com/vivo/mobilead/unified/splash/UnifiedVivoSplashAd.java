package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.vivo.mobilead.adbase.BiddingAdapter;
import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.clickview.AdJumpView;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;

/**
 * A splash ad of the unified SDK: built with the host's activity, a listener and the position's
 * AdParams, then loaded. A load needs the SDK initialized ({@link GalbeTecHelper}) and a position
 * id; without them nothing is requested, as NativeSmallCardController does. The load runs through
 * the ad lifecycle (MultiAdLoader, ad type 2), whose failure reaches the listener on the main
 * thread. Its winning ad's picture, loaded through ImageLoader2 (the load cached it), is handed to
 * the listener's ready on the main thread in an AdJumpView: attached to a window it tells the ad
 * shown, clicked it tells the click. The view does not count down, so skip and time over are not
 * told. The bidding members go to the loaded ad; before one is loaded they answer as
 * BiddingAdapter does without an ad.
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
            public void onAdReady() {
                ImageLoader2.getInstance().loadImageWithCallback(loader.getCurrentAd().adConfig.getImageInfo().getUrl(),
                        new ImageLoadCallback() {
                            @Override
                            public void onBitmapLoaded(String url, final Bitmap bitmap) {
                                TaskExecutor.runOnUiThread(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        tellReady(bitmap);
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
        loader.handleResponse(new AdResponse(2, 2));
    }

    /** Hands the listener the picture in an AdJumpView that tells its first attach and its clicks. */
    private void tellReady(Bitmap bitmap) {
        if (listener == null) {
            return;
        }
        AdJumpView view = new AdJumpView(activity, 0);
        view.setImageBitmap(bitmap);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdModel adModel) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        listener.onAdReady(view);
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

package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.p.AdErrorDispatcher;

/**
 * A banner ad of the unified SDK: built with the host's activity, the position's AdParams and a listener, then loaded.
 * A load needs the SDK initialized ({@link GalbeTecHelper}) and a position id; without them nothing
 * is requested, as NativeSmallCardController does. The load runs through the ad lifecycle
 * (MultiAdLoader, ad type 3): its winning ad's ready, or the failure through AdErrorDispatcher,
 * reaches the listener. The SDK holds no banner view, so a ready ad is not shown.
 */
public class UnifiedVivoBannerAd {
    protected final Activity activity;
    protected final AdParams adParams;
    protected UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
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
            public void onAdReady() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                AdErrorDispatcher.notifyBannerFailed(listener, error);
            }
        }).handleResponse(new AdResponse(3, 3));
    }

    public void destroy() {
        listener = null;
    }
}

package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.nativeview.AbstractNativeResponse;
import com.vivo.ad.nativeview.NativeAdRequest;
import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The native ad the host glue builds when no plugin serves it: built with the host's activity, the
 * position's NativeAdParams and a listener, then loaded. A load needs the SDK initialized and a
 * position id; the load runs through the ad lifecycle (MultiAdLoader, ad type 5), on the main
 * thread: the winning ad reaches the listener's onADLoaded as a NativeResponse on
 * AbstractNativeResponse (its price and win/loss notices), the failure its onNoAD.
 */
public class VivoNativeAdPlugin extends NativeAdRequest {
    private MultiAdLoader loader;

    public VivoNativeAdPlugin(Activity activity, NativeAdParams adParams, NativeAdListener listener) {
        super(activity, adParams, listener);
    }

    public void loadAd() {
        loadAds();
    }

    @Override
    public void loadAds() {
        if (context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())
                || !GalbeTecHelper.from().isInitialized()) {
            return;
        }
        loader = new MultiAdLoader(context, new AdParams.Builder(adParams.getPositionId()).build(), new BaseAdListener() {
            @Override
            public void onAdReady() {
                onAdsLoaded(Collections.singletonList(loader.getCurrentAd().adConfig));
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                if (adListener != null) {
                    adListener.onNoAD(new AdError(error.getCode(), error.getMsg(), null, null));
                }
            }
        });
        loader.handleResponse(new AdResponse(5, 5));
    }

    @Override
    public void onAdsLoaded(List<AdConfig> list) {
        if (adListener == null) {
            return;
        }
        List<NativeResponse> responses = new ArrayList<>();
        for (AdConfig config : list) {
            responses.add(new AbstractNativeResponse(config, adListener) {
            });
        }
        adListener.onADLoaded(responses);
    }
}

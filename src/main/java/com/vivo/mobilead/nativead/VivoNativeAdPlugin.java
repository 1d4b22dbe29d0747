package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * The native ad the host glue builds when no plugin serves it: built with the host's activity, the
 * position's NativeAdParams and a listener, then loaded. A load needs the SDK initialized and a
 * position id; the load runs through the ad lifecycle (MultiAdLoader, ad type 5), whose failure
 * reaches the listener's onNoAD on the main thread.
 */
public class VivoNativeAdPlugin {
    private final Activity activity;
    private final NativeAdParams adParams;
    private final NativeAdListener listener;

    public VivoNativeAdPlugin(Activity activity, NativeAdParams adParams, NativeAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        if (activity == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())
                || !GalbeTecHelper.from().isInitialized()) {
            return;
        }
        new MultiAdLoader(activity, new AdParams.Builder(adParams.getPositionId()).build(), new BaseAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                if (listener != null) {
                    listener.onNoAD(new AdError(error.getCode(), error.getMsg(), null, null));
                }
            }
        }).handleResponse(new AdResponse(5, 5));
    }
}

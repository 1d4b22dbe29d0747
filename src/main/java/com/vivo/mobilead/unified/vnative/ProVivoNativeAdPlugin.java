package com.vivo.mobilead.unified.vnative;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * The "pro" native ad the host glue builds when no plugin serves it: built with a context, the
 * position's AdParams and a listener, then loaded. A load needs the SDK initialized and a position
 * id; the load runs through the ad lifecycle (MultiAdLoader, ad type 5), whose failure reaches
 * the listener on the main thread.
 */
public class ProVivoNativeAdPlugin {
    private final Context context;
    private final AdParams adParams;
    private ProVivoNativeAdListener listener;

    public ProVivoNativeAdPlugin(Context context, AdParams adParams, ProVivoNativeAdListener listener) {
        this.context = context;
        this.listener = listener;
        this.adParams = adParams;
    }

    public void loadAd() {
        if (context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())
                || !GalbeTecHelper.from().isInitialized()) {
            return;
        }
        new MultiAdLoader(context, adParams, new BaseAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        }).handleResponse(new AdResponse(5, 5));
    }
}

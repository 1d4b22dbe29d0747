package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.p.AdErrorDispatcher;

/**
 * A native express (template-rendered) ad of the unified SDK: built with the host's activity, the position's AdParams and a listener, then loaded.
 * A load needs the SDK initialized ({@link GalbeTecHelper}) and a position id; without them nothing
 * is requested, as NativeSmallCardController does. The load runs through the ad lifecycle
 * (MultiAdLoader, ad type 5); its failure reaches the listener through AdErrorDispatcher. The
 * loader's listener is handed to the winning express ad (Pangle, Kuaishou), whose show, click
 * and close reach the listener.
 */
public class UnifiedVivoNativeExpressAd {
    protected final Activity activity;
    protected final AdParams adParams;
    protected UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        if (activity == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())
                || !GalbeTecHelper.from().isInitialized()) {
            return;
        }
        new MultiAdLoader(activity, adParams, new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                AdErrorDispatcher.notifyNativeExpressFailed(listener, error);
            }

            @Override
            public void onAdShow(View expressView) {
                if (listener != null) {
                    listener.onAdShow(expressView);
                }
            }

            @Override
            public void onAdClick(View expressView) {
                if (listener != null) {
                    listener.onAdClick(expressView);
                }
            }

            @Override
            public void onAdClose(View expressView) {
                if (listener != null) {
                    listener.onAdClose(expressView);
                }
            }
        }).handleResponse(new AdResponse(5, 5));
    }

    public void destroy() {
        listener = null;
    }
}

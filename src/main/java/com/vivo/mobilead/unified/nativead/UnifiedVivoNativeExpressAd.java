package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdServiceStandIn;
import com.vivo.mobilead.unified.base.p.AdErrorDispatcher;

/**
 * A native express (template-rendered) ad of the unified SDK: built with the host's activity, the position's AdParams and a listener, then loaded.
 * A load needs the SDK initialized ({@link GalbeTecHelper}) and a position id; without them nothing
 * is requested, as NativeSmallCardController does. The server's answer reaches the listener
 * through AdErrorDispatcher.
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
        AdErrorDispatcher.notifyNativeExpressFailed(listener, AdServiceStandIn.request(adParams.getPositionId()));
    }

    public void destroy() {
        listener = null;
    }
}

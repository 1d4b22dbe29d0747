package com.vivo.mobilead.unified.vnative;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdServiceStandIn;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * The "pro" native ad the host glue builds when no plugin serves it: built with a context, the
 * position's AdParams and a listener, then loaded. A load needs the SDK initialized and a position
 * id; the server's answer reaches the listener on the main thread.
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
        final VivoAdError error = AdServiceStandIn.request(adParams.getPositionId());
        TaskExecutor.getInstance().post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }
}

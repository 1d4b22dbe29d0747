package com.vivo.ad;

import android.content.Context;

import com.vivo.mobilead.nativead.NativeAdParams;

/**
 * Base of an ad request: the context it runs in and the host's parameters; subclasses name the
 * request through {@link #getRequestKey()}.
 */
public abstract class AdRequest {
    protected final Context context;
    protected final NativeAdParams adParams;

    public AdRequest(Context context, NativeAdParams adParams) {
        this.context = context;
        this.adParams = adParams;
    }

    public abstract String getRequestKey();
}

package com.vivo.mobilead.unified.interstitial;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedAdWrapper;

/**
 * The interstitial ad of one source in the unified SDK's ad selection.
 */
public abstract class InterstitialAdWrapper extends UnifiedAdWrapper {
    public InterstitialAdWrapper(Context context, AdParams adParams) {
        super(context, adParams);
    }
}

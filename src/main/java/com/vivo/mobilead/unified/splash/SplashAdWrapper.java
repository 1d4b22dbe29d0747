package com.vivo.mobilead.unified.splash;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedAdWrapper;

/**
 * The splash ad of one source in the unified SDK's ad selection.
 */
public abstract class SplashAdWrapper extends UnifiedAdWrapper {
    public SplashAdWrapper(Context context, AdParams adParams) {
        super(context, adParams);
    }
}

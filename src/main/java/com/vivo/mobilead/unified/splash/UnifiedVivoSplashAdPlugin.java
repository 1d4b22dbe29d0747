package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * The entry the host glue builds for a SplashAd when no plugin serves it (a plugin exports a
 * class of the same shape, loaded by name): the SDK's own {@link UnifiedVivoSplashAd}.
 */
public class UnifiedVivoSplashAdPlugin extends UnifiedVivoSplashAd {
    public UnifiedVivoSplashAdPlugin(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        super(activity, listener, adParams);
    }
}

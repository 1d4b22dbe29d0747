package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * The entry the host glue builds for a BannerAd when no plugin serves it (a plugin exports a
 * class of the same shape, loaded by name): the SDK's own {@link UnifiedVivoBannerAd}.
 */
public class UnifiedVivoBannerAdPlugin extends UnifiedVivoBannerAd {
    public UnifiedVivoBannerAdPlugin(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        super(activity, adParams, listener);
    }
}

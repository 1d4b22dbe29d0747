package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * The entry the host glue builds for a InterstitialAd when no plugin serves it (a plugin exports a
 * class of the same shape, loaded by name): the SDK's own {@link UnifiedVivoInterstitialAd}.
 */
public class UnifiedVivoInterstitialAdPlugin extends UnifiedVivoInterstitialAd {
    public UnifiedVivoInterstitialAdPlugin(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        super(activity, adParams, listener);
    }
}

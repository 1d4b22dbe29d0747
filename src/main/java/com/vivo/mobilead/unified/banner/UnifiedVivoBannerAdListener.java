package com.vivo.mobilead.unified.banner;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Callbacks of a unified banner ad.
 */
public interface UnifiedVivoBannerAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);
}

package com.vivo.mobilead.unified.vnative;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Callbacks of a "pro" native ad (the host lays out the ad data itself).
 */
public interface ProVivoNativeAdListener {
    void onAdFailed(VivoAdError error);
}

package com.vivo.mobilead.unified.splash.pro;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Callbacks of a "pro" splash ad (the splash the host lays out itself).
 */
public interface ProVivoSplashAdListener {
    void onAdFailed(VivoAdError error);
}

package com.vivo.mobilead.small;

/**
 * Callbacks of a native small-card ad.
 */
public interface VivoNativeSmallCardListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}

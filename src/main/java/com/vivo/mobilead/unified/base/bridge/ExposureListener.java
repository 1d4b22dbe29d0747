package com.vivo.mobilead.unified.base.bridge;

/**
 * Told when an ad view has been exposed (shown on screen).
 */
public interface ExposureListener {
    void onExposure();
}

package com.vivo.mobilead.unified.exitFloat;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Callbacks of a unified exit-float ad.
 */
public interface UnifiedVivoExitFloatAdListener {
    void onAdFailed(VivoAdError error);
}

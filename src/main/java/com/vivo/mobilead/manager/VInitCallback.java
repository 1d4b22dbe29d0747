package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * The host's callback for the ad SDK's init ({@link GalbeTecHelper#applicationInit}): success, or
 * the error that stopped it.
 */
public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}

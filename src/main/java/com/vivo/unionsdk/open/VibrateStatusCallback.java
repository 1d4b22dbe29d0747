package com.vivo.unionsdk.open;

/**
 * Answer of a vibration-ability query.
 */
public interface VibrateStatusCallback {
    void onReceivedVibrateStatus(int status);
}

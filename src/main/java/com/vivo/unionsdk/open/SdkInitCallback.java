package com.vivo.unionsdk.open;

/**
 * Told once the SDK client has finished initialising.
 */
public interface SdkInitCallback {
    void onInitFinished();
}

package com.vivo.unionsdk.open;

/**
 * Answer of a generic command sent through the SDK.
 */
public interface VivoCallback {
    void onCallbackResult(String command, String code, String data);
}

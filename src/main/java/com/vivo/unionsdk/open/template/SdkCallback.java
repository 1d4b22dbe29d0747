package com.vivo.unionsdk.open.template;

import java.util.Map;

/**
 * Receives the answer of an SdkCall as a key/value map.
 */
public interface SdkCallback {
    void onSdkResult(Map<String, String> result);
}

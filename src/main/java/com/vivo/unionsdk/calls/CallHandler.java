package com.vivo.unionsdk.calls;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

/**
 * Carries out one named SDK call on the client that received it.
 */
public interface CallHandler {
    void handle(ISdkClient client, SdkCall call);
}

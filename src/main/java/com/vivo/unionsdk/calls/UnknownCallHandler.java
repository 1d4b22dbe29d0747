/*
 * Handles calls that have no dedicated handler by logging an error that ends with the call's name.
 * It never invokes the call's callback, so a caller waiting on a result gets none.
 */
package com.vivo.unionsdk.calls;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

import textguard.runtime.codec.internal.impl.StringDecoder;

public class UnknownCallHandler implements CallHandler {
    @Override
    public void handle(ISdkClient client, SdkCall call) {
        LOG.e(StringDecoder.decode(new byte[]{}, 31),
                StringDecoder.decode(new byte[]{}, 173) + call.getCall());
    }
}

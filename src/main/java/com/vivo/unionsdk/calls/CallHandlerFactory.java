/*
 * Picks the handler for an SdkCall by its call name: only the one name produced by
 * ByteDecoder.decode yields RealNameCallHandler, and any other name yields UnknownCallHandler.
 */
package com.vivo.unionsdk.calls;

import com.vivo.unionsdk.open.template.SdkCall;

import textguard.runtime.codec.internal.impl.ByteDecoder;

public class CallHandlerFactory {
    public static CallHandler create(SdkCall call) {
        String name = call.getCall();
        if (name.equals(ByteDecoder.decode(new byte[]{}, 158))) {
            return new RealNameCallHandler();
        }
        return new UnknownCallHandler();
    }
}

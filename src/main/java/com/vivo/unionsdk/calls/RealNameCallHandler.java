/*
 * Serves a real-name call by passing it to the client's getRealNameInfo and turning the
 * asynchronous outcome into a string map delivered to the call's own callback. Both outcomes reply
 * through that same callback, so the caller hears back either way.
 */
package com.vivo.unionsdk.calls;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

import textguard.runtime.codec.internal.impl.StringDecoder;
import textguard.runtime.codec.internal.impl.ByteDecoder;

public class RealNameCallHandler implements CallHandler {
    @Override
    public void handle(ISdkClient client, SdkCall call) {
        // The call's context is cast to Activity, so a call built with any other Context type
        // fails here with ClassCastException.
        client.getRealNameInfo((Activity) call.getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoFailed() {
                Map<String, String> result = new HashMap<>();
                // Even the failure reply stores the string "true" under its key; only the success
                // reply adds the validity and adult entries.
                result.put(StringDecoder.decode(new byte[]{}, 75), String.valueOf(true));
                call.getCallback().onSdkResult(result);
            }

            @Override
            public void onGetRealNameInfoSucc(boolean isRealNameValid, int isAdult) {
                Map<String, String> result = new HashMap<>();
                result.put(StringDecoder.decode(new byte[]{}, 101), String.valueOf(true));
                // Both values travel as strings, so the receiver has to parse them back; isAdult
                // is sent as the raw int, not as a boolean.
                result.put(ByteDecoder.decode(new byte[]{}, 223), String.valueOf(isRealNameValid));
                result.put(ByteDecoder.decode(new byte[]{}, 153), String.valueOf(isAdult));
                call.getCallback().onSdkResult(result);
            }
        });
    }
}

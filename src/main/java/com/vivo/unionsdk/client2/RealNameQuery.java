/*
 * Issues a real-name SdkCall from an Activity and maps the string result it gets back onto the
 * VivoRealNameInfoCallback's success or failure method.
 */
package com.vivo.unionsdk.client2;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

import textguard.runtime.codec.internal.impl.StringDecoder;
import textguard.runtime.codec.internal.impl.ByteDecoder;

/**
 * Queries real-name info through an SDK call and passes the result to the callback.
 */
public class RealNameQuery {

    public static void queryRealNameInfo(Activity ctx,
        final VivoRealNameInfoCallback callback) {
        SdkCallback sdkCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> result) {
                // The success flag is parsed with false as the default, so a result without a true
                // flag goes to onGetRealNameInfoFailed.
                if (Helpers.stringToBoolean(result.get(StringDecoder.decode(new byte[]{}, 209)), false)) {
                    // Validity falls back to false and the adult value to 0 as the defaults passed
                    // to the parsers.
                    boolean nameValid = Helpers.stringToBoolean(result.get(StringDecoder.decode(new byte[]{}, 137)), false);
                    int isAdult = Helpers.stringToInt(result.get(ByteDecoder.decode(new byte[]{}, 117)), 0);
                    callback.onGetRealNameInfoSucc(nameValid, isAdult);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };

        // Builds the call under its name, attaches the Activity as context and the callback above,
        // then dispatches it.
        SdkCall.newCall(ByteDecoder.decode(new byte[]{}, 252)).withContext(ctx).setCallback(sdkCallback).call();
    }
}

package com.vivo.mobilead.util.sdkcheck;

import com.kwad.sdk.api.KsAdSDK;

import textcodec.runtime.support.core.decode.StringDecoder;

public class KsSdkCheck {
    /**
     * Returns true when the SDK reports the expected version string.
     */
    public static boolean isSdkAvailable() {
        String sdkVersion = KsAdSDK.getSDKVersion();
        return StringDecoder.decode(new byte[]{},128).equals(sdkVersion);
    }
}

package com.vivo.mobilead.util.sdkcheck;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import textcodec.runtime.support.core.decode.StringDecoder;

public class TtSdkCheck {
    /**
     * Returns true when the SDK reports the expected version string.
     */
    public static boolean isSdkAvailable() {
        String sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        return StringDecoder.decode(new byte[]{},232).equals(sdkVersion);
    }
}

package com.vivo.mobilead.util.sdkcheck;

import com.qq.e.comm.managers.status.SDKStatus;

import textcodec.runtime.support.core.decode.ByteDecoder;

public class GdtSdkCheck {
    /**
     * Returns true when the SDK reports the expected version string.
     */
    public static boolean isSdkAvailable() {
        String sdkVersion = SDKStatus.getSDKVersion();
        return ByteDecoder.decode(new byte[]{},3).equals(sdkVersion);
    }
}

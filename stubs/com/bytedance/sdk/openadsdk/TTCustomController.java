/*
 * Stand-in for the Pangle (ByteDance) ad SDK's privacy controller (com.bytedance.sdk.openadsdk,
 * vendor SDK, not on any registry this project reaches): what the SDK may collect; the host
 * overrides it.
 */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public TTLocation getTTLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean alist() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getDevImei() {
        return null;
    }
}

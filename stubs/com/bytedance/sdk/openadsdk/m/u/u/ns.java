/*
 * Stand-in for the Pangle (ByteDance) ad SDK's TTNativeAd wrapper over a Bridge (obfuscated name
 * kept). The listener-side adapter ag/u/u/u/u wraps the Bridge it reads from a ValueSet in a new
 * ns and hands that to the listener as the ad. Here it only keeps the Bridge.
 */
package com.bytedance.sdk.openadsdk.m.u.u;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class ns implements TTNativeAd {
    private final Bridge bridge;

    public ns(Bridge bridge) {
        this.bridge = bridge;
    }

    public Bridge getBridge() {
        return bridge;
    }
}

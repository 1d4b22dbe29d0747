/*
 * Stand-in for the Pangle (ByteDance) ad SDK's manager (com.bytedance.sdk.openadsdk, vendor SDK, not
 * on any registry this project reaches): no SDK is here, so it has no version and no bidding token,
 * and its loaders answer "no ad".
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public String getSDKVersion() {
        return "";
    }

    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return "";
    }
}

/*
 * Stand-in for the Pangle (ByteDance) ad SDK's load-type enum, read by AdSlotValues.getLoadType.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN,
    PRELOAD,
    LOAD
}

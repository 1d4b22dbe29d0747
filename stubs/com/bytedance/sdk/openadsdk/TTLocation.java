/*
 * Stand-in for the Pangle (ByteDance) ad SDK's location (com.bytedance.sdk.openadsdk, vendor SDK,
 * not on any registry this project reaches).
 */
package com.bytedance.sdk.openadsdk;

public class TTLocation {
    private final double latitude;
    private final double longitude;

    public TTLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

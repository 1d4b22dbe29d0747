package com.vivo.mobilead.nnative;

/**
 * Keeps when a native ad of the SDK was last shown (its exposure).
 */
public class NativeAdHelper {
    private static volatile long lastShownTime;

    public static void notifyShown() {
        lastShownTime = System.currentTimeMillis();
    }
}

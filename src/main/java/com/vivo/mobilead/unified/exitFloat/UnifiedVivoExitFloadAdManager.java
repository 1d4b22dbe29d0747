package com.vivo.mobilead.unified.exitFloat;

/**
 * Keeps whether the exit-float ad position has an ad to show.
 */
public class UnifiedVivoExitFloadAdManager {

    private static volatile UnifiedVivoExitFloadAdManager instance;

    private volatile boolean hasAd = true;

    public static UnifiedVivoExitFloadAdManager from() {
        if (instance == null) {
            synchronized (UnifiedVivoExitFloadAdManager.class) {
                if (instance == null) {
                    instance = new UnifiedVivoExitFloadAdManager();
                }
            }
        }
        return instance;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }
}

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

    /**
     * Called as another ad type is loaded: the exit-float position may have an ad again, so its next
     * request is made (the server's "no ad" answer to that request clears it, AdListParser).
     */
    public void loadAd() {
        setHasAd(true);
    }
}

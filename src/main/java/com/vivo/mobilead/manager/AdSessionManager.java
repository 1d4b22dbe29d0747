package com.vivo.mobilead.manager;

/**
 * Keeps the app's session state for the ad SDK: whether the app is in the foreground and when it
 * last went to and came back from the background.
 */
public class AdSessionManager {
    private static final AdSessionManager INSTANCE = new AdSessionManager();

    private volatile boolean foreground;
    private volatile long lastPauseTime;
    private volatile long lastResumeTime;

    private AdSessionManager() {
    }

    public static AdSessionManager getInstance() {
        return INSTANCE;
    }

    public void onResume() {
        lastResumeTime = System.currentTimeMillis();
    }

    public void onPause() {
        lastPauseTime = System.currentTimeMillis();
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /** A downloaded APK goes to the installer at once only while the app is in the foreground. */
    public boolean isAutoInstall() {
        return foreground;
    }
}

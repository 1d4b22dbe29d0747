package app.ads.sdk.client.core.util;

import ad.net.util.ActivityMonitor;

/**
 * Tells which activity is in front, by the hash ActivityMonitor keeps of it (0 when none).
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public int getForegroundHash() {
        return ActivityMonitor.getCurrentActivityId(ActivityMonitor.getInstance());
    }
}

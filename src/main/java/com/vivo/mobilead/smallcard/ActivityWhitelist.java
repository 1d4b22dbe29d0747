package com.vivo.mobilead.smallcard;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The activities whose lifecycle the small-card ads follow (AdActivityCallback): an activity is
 * allowed when its class name is on the list.
 */
public class ActivityWhitelist {
    private static final ActivityWhitelist INSTANCE = new ActivityWhitelist();

    private final Set<String> classNames = new CopyOnWriteArraySet<>();

    private ActivityWhitelist() {
    }

    public static ActivityWhitelist getInstance() {
        return INSTANCE;
    }

    public boolean isAllowed(Activity activity) {
        return activity != null && classNames.contains(activity.getClass().getName());
    }
}

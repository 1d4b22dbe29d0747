package com.vivo.mobilead.state;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of the apps that ads promote, per package name; AdConfig.refreshLoadStrategy takes an
 * ad's load strategy from it. A package with no recorded state has state 1, the load strategy an
 * AdConfig starts with.
 */
public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    private final ConcurrentHashMap<String, Integer> states = new ConcurrentHashMap<>();

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public int getState(String packageName) {
        if (packageName == null) {
            return 1;
        }
        Integer state = states.get(packageName);
        return state == null ? 1 : state;
    }

    public void setState(String packageName, int state) {
        if (packageName != null) {
            states.put(packageName, state);
        }
    }
}

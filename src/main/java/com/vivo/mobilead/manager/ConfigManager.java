package com.vivo.mobilead.manager;

/**
 * The SDK's configuration state. So far: the flag that tells NetworkStateManager to query the
 * network type afresh instead of trusting its cached value (set when a new config comes in,
 * cleared by the one query that honours it).
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile boolean netTypeRefresh;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean needsNetTypeRefresh() {
        return netTypeRefresh;
    }

    public void clearNetTypeRefresh() {
        netTypeRefresh = false;
    }
}

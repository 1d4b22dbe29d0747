package com.vivo.mobilead.manager;

import com.vivo.ic.spmanager.BaseSharePreference;
import com.vivo.mobilead.settings.AdPreferences;

import java.util.Collections;
import java.util.Set;

/**
 * The SDK's configuration state. So far: the flag that tells NetworkStateManager to query the
 * network type afresh instead of trusting its cached value (set when a new config comes in,
 * cleared by the one query that honours it), and the stored settings.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile boolean netTypeRefresh;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The SDK's stored settings (privacy masks and the like). */
    public static BaseSharePreference getPrefs() {
        return AdPreferences.getInstance();
    }

    public boolean needsNetTypeRefresh() {
        return netTypeRefresh;
    }

    public void clearNetTypeRefresh() {
        netTypeRefresh = false;
    }

    /** Whether materials are served from the SDK's material cache (the reports tell cached ones apart). */
    private volatile boolean enabled = true;
    private volatile long longConfig = -1L;
    private volatile int reportInterval;
    private volatile int cacheTimeout;

    public boolean isEnabled() {
        return enabled;
    }

    /** Keeps the long value the ad config carries (-1 when the config has none). */
    public void updateLongConfig(long value) {
        this.longConfig = value;
    }

    public long getLongConfig() {
        return longConfig;
    }

    /** The report interval of the config of ad type 9 (AdConfig2.applyCacheConfig). */
    public void setReportInterval(int reportInterval) {
        this.reportInterval = reportInterval;
    }

    public int getReportInterval() {
        return reportInterval;
    }

    /** The cache timeout of the config of ad type 5 (AdConfig2.applyCacheConfig). */
    public void setCacheTimeout(int cacheTimeout) {
        this.cacheTimeout = cacheTimeout;
    }

    public int getCacheTimeout() {
        return cacheTimeout;
    }

    private volatile long cacheTime;
    private volatile String imei = "";
    private volatile String config = "";

    /** A stored int setting (SwitchManager's privacy strategy masks). */
    public int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getPrefs().putInt(key, value);
    }

    /** The IMEI the SDK keeps; SwitchManager.getValidImei falls back to it when the switches give none. */
    public String getImei() {
        return imei;
    }

    /** When the installed-package list was last collected (PackageUtils' one-hour cache). */
    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** The config text SdkManager hands to the GDT bidding info. */
    public String getConfig() {
        return config;
    }

    /** The kinds of monitor report (AdEventReporter's levels 1 to 5) that the server switched off: none so far. */
    private final Set<Integer> reportConfig = Collections.emptySet();

    public Set<Integer> getReportConfig() {
        return reportConfig;
    }
}

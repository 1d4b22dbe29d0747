package com.vivo.mobilead.antifraud.crashreport;

/** Holds the anti-fraud config the server last sent (none until one arrives). */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private volatile ConfigInfo config;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ConfigInfo getConfig() {
        return config;
    }

    public void setConfig(ConfigInfo config) {
        this.config = config;
    }
}

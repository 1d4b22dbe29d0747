package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.GlobalConfig;
import com.vivo.mobilead.util.SdkConfig;

/**
 * Holds the SDK config of this session; null until one is set.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private volatile SdkConfig config;
    private volatile GlobalConfig adConfig;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public SdkConfig getConfig() {
        return config;
    }

    public void setConfig(SdkConfig config) {
        this.config = config;
    }

    public GlobalConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(GlobalConfig adConfig) {
        this.adConfig = adConfig;
    }
}

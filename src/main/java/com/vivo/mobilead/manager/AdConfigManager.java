package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.GlobalConfig;
import com.vivo.mobilead.util.SdkConfig;

import org.json.JSONObject;

/**
 * Holds the SDK config of this session; an empty one (no text styles, status 0) until one is set.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private volatile SdkConfig config = new SdkConfig();
    private volatile GlobalConfig adConfig;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** One ad of a response's data object (AdInfoParser); null when the response has none. */
    public AdConfig parseAdConfig(JSONObject data) {
        return data == null ? null : new AdConfig(data);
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

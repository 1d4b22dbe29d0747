package com.vivo.ad.model;

import java.io.Serializable;

/**
 * What an ad's control info asks to fetch into the cache before the ad shows: a url, when enabled.
 */
public class PreloadConfig implements Serializable {
    private boolean enabled;
    private String url;

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }
}

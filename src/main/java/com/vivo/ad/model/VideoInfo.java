package com.vivo.ad.model;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * The video part of an ad, the one AdConfig.getAdVideo() hands the small card: its id, whether a
 * third party serves it, and how its file was cached; it keeps the server's object as text.
 */
public class VideoInfo extends AdVideo implements Serializable {
    private final String content;
    private String videoId;
    private boolean thirdParty;
    private CacheConfig cacheInfo;

    public VideoInfo(JSONObject json) {
        super(null);
        this.content = json != null ? json.toString() : null;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isThirdParty() {
        return thirdParty;
    }

    public CacheConfig getCacheInfo() {
        return cacheInfo;
    }

    @Override
    public String toString() {
        return content;
    }
}

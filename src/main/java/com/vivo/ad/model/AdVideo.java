package com.vivo.ad.model;

import java.io.Serializable;

/**
 * The video of an ad; an ad with a video URL is shown as a video card.
 */
public class AdVideo implements Serializable {
    private final String videoUrl;
    private int validPlaySeconds;

    public AdVideo(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getValidPlaySeconds() {
        return validPlaySeconds;
    }
}

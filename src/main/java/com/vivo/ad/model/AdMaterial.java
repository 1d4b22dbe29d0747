package com.vivo.ad.model;

import java.io.Serializable;

/**
 * One material file of an ad as AdConfig2 lists it: where it comes from, its URL and its load
 * priority.
 */
public class AdMaterial implements Serializable {
    public int width;
    private final int source;
    private final String title;
    private final int priority;

    public AdMaterial(int source, String url, int priority) {
        this.source = source;
        this.title = url;
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public int getSource() {
        return source;
    }

    public int getPriority() {
        return priority;
    }
}

package com.vivo.ad.model;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * The video part of an ad. No caller reads its fields; it keeps the server's object as text.
 */
public class VideoInfo implements Serializable {
    private final String content;

    public VideoInfo(JSONObject json) {
        this.content = json != null ? json.toString() : null;
    }

    @Override
    public String toString() {
        return content;
    }
}

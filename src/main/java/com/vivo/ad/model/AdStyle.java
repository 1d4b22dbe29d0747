package com.vivo.ad.model;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * The style object of an ad's display config. No caller reads its fields; it keeps the server's
 * object as text.
 */
public class AdStyle implements Serializable {
    private final String content;

    public AdStyle(JSONObject json) {
        this.content = json != null ? json.toString() : null;
    }

    @Override
    public String toString() {
        return content;
    }
}

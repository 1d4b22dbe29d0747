package com.vivo.ad.model;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * Where a click on the ad lands: its name and its type (1 is the type AdConfig tests for). The
 * server's key names are not in the tree; the field names stand for them.
 */
public class LandingInfo implements Serializable {
    private static final String KEY_NAME = "name";
    private static final String KEY_TYPE = "type";

    private final String name;
    private final int type;

    public LandingInfo(JSONObject json) {
        this.name = json.optString(KEY_NAME);
        this.type = json.optInt(KEY_TYPE);
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return name + ',' + type;
    }
}

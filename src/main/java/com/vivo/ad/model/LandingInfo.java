package com.vivo.ad.model;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * Where a click on the ad lands: the named value (name, and the value callers read as type or
 * mode; 1 is the one they test for).
 */
public class LandingInfo extends NamedValue implements Serializable {

    public LandingInfo(JSONObject json) {
        super(json);
    }

    @Override
    public String toString() {
        return getName() + ',' + getValue();
    }
}

package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The style object of an ad's display config: the click areas (an AdConfig3) that
 * ViewPropertyUtil matches a touch against.
 */
public class AdStyle extends AdConfig3 {

    public AdStyle(JSONObject json) {
        super(json);
    }
}

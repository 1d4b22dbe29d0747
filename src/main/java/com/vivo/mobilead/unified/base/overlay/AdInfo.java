package com.vivo.mobilead.unified.base.overlay;

import com.vivo.ad.model.BaseAdInfo;

import org.json.JSONObject;

/**
 * The ad an overlay's H5 page belongs to; AdJsBridge puts it on the click models it makes.
 */
public class AdInfo extends BaseAdInfo {
    public AdInfo() {
    }

    public AdInfo(JSONObject json) {
        super(json);
    }
}

package com.vivo.mobilead.unified.base.dynamic;

import com.vivo.ad.model.AdConfig;

/**
 * What a dynamic (VirtualView) template is rendered under: the ad it shows and the template's
 * conditions from the ad's mix info. AbstractAd sets it on the VafContext; the custom views read it
 * from there.
 */
public class DynamicCondition {
    private AdConfig ad;
    private String conditions;

    public void setAd(AdConfig ad) {
        this.ad = ad;
    }

    public AdConfig getAd() {
        return ad;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getConditions() {
        return conditions;
    }
}

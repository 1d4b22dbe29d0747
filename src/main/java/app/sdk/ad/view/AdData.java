package app.sdk.ad.view;

import ads.agent.AdClickHelper;

/**
 * What a BaseAdView is built from: the placement helper its clicks go through.
 */
public class AdData {

    public final AdClickHelper clickHelper;

    public AdData(AdClickHelper clickHelper) {
        this.clickHelper = clickHelper;
    }
}

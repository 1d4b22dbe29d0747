package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * Whether a card shows its download hint and its ad tag: only for an app ad, whose click leads to a download.
 */
public class AdVisibilityUtils {

    public static boolean shouldShowHint(AdConfig adConfig) {
        return AdCheckUtils.isAppAd(adConfig);
    }

    public static boolean canShowAdTag(AdConfig adConfig) {
        return shouldShowHint(adConfig);
    }
}

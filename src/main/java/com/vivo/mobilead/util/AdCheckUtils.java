package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * Rules for what an ad carries: whether it is an app (download) ad and whether its app
 * compliance info (developer, version, permissions, privacy) is there to show.
 */
public class AdCheckUtils {

    public static boolean isAppAd(AdConfig adConfig) {
        return adConfig != null && adConfig.isAppAd();
    }

    /** The ad carries app info to show. */
    public static boolean isValid(AdConfig adConfig) {
        return adConfig != null && adConfig.getDownloadInfo() != null;
    }

    /** An app ad with its app info: the compliance rows are shown. */
    public static boolean shouldShowAppInfo(AdConfig adConfig) {
        return isAppAd(adConfig) && isValid(adConfig);
    }

    public static boolean canShowAppInfo(AdConfig adConfig) {
        return shouldShowAppInfo(adConfig);
    }

    public static boolean hasAppInfo(AdConfig adConfig) {
        return AdInfoUtil.hasAppInfo(adConfig);
    }

    public static boolean isDownloadAd(AdConfig adConfig) {
        return shouldShowAppInfo(adConfig);
    }

    /** The ad's config allows more than one image, so its second native material is kept. */
    public static boolean allowSecondMaterial(AdConfig adConfig) {
        return adConfig != null && adConfig.getControlInfo() != null && adConfig.getControlInfo().getImageCount() > 1;
    }
}

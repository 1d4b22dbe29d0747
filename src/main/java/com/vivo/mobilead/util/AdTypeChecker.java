package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

/**
 * Sorts ads by kind. An app-download ad is one of the ad types whose landing is the app's
 * download info (2, 5, 6 and 12, as AdUtils.getDownloadUrl lists them) and that carries it.
 */
public class AdTypeChecker {

    public static boolean isDownloadAd(AdConfig adConfig) {
        if (adConfig == null || adConfig.getDownloadInfo() == null) {
            return false;
        }
        int adType = adConfig.getAdType();
        return adType == 2 || adType == 5 || adType == 6 || adType == 12;
    }
}

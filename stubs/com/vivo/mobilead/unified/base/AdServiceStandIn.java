package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.error.ErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vivo ad server as the unified ads reach it (the request layer under them,
 * adbase.AbstractAd and its ad-source wrappers, is not in the build), and as the SDK's request
 * (net.AdRequestCallable) reaches it. Every request is answered "no ad": an empty ad list, which
 * AdRequestTask and AbstractAd turn into 40218.
 */
public final class AdServiceStandIn {
    private AdServiceStandIn() {
    }

    public static VivoAdError request(String positionId) {
        return new VivoAdError(40218, ErrorCodes.getErrorMessage(40218));
    }

    public static List<AdConfig> requestAds(String positionId) {
        return new ArrayList<>();
    }
}

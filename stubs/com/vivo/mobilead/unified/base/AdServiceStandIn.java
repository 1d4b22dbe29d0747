package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vivo ad server as the SDK's ad request (net.AdRequestCallable, run by
 * AdRequestTask under every ad's lifecycle) reaches it. Every request is answered "no ad": an
 * empty ad list, which AdRequestTask turns into 40218.
 */
public final class AdServiceStandIn {
    private AdServiceStandIn() {
    }

    public static List<AdConfig> requestAds(String positionId) {
        return new ArrayList<>();
    }
}

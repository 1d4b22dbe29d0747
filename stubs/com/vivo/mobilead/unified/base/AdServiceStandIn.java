package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vivo ad server as the SDK's ad request (net.AdRequestCallable, run by
 * AdRequestTask under every ad's lifecycle) reaches it. Every request is answered "no ad": an
 * empty ad list, which AdRequestTask turns into 40218, unless a test has set the ads of the
 * request's position.
 */
public final class AdServiceStandIn {
    private static final Map<String, List<AdConfig>> ADS = Collections.synchronizedMap(new HashMap<>());

    private AdServiceStandIn() {
    }

    /** For a test only: the ads the server answers for the position; null answers "no ad" again. */
    public static void setAds(String positionId, List<AdConfig> ads) {
        ADS.put(positionId, ads);
    }

    public static List<AdConfig> requestAds(String positionId) {
        List<AdConfig> ads = ADS.get(positionId);
        return ads == null ? new ArrayList<>() : new ArrayList<>(ads);
    }
}

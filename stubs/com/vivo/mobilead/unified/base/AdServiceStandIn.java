package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.unified.base.error.ErrorCodes;

/**
 * Stand-in for the vivo ad server as the unified ads reach it (the request layer under them,
 * adbase.AbstractAd and its ad-source wrappers, is not in the build). Every request is answered
 * "no ad": 40218, the code AbstractAd gives when the server's ad list comes back empty.
 */
public final class AdServiceStandIn {
    private AdServiceStandIn() {
    }

    public static VivoAdError request(String positionId) {
        return new VivoAdError(40218, ErrorCodes.getErrorMessage(40218));
    }
}

/*
 * Stand-in for the Kuaishou ad SDK's entry point (com.kwad.sdk.api, vendor SDK, not on any registry
 * this project reaches): no SDK is here, so it has no version, and its load manager answers
 * "no ad".
 */
package com.kwad.sdk.api;

public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static String getSDKVersion() {
        return "";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}

package com.wrapper;

/**
 * The outside face of the ad engine: the keys of the parameter map an ad view is built with, and
 * the host's callback.
 */
public class ZkViewSDK {

    /**
     * Keys of the map handed to AdViewManager.createView and setParams. EVENT_LISTENER holds the
     * AdEventListener that receives what the ad view reports.
     */
    public enum AdParamKey {
        EVENT_LISTENER
    }

    /**
     * The host's callback, passed through with each ad view.
     */
    public interface AdCallback {
    }
}

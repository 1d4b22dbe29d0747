package com.vivo.mobilead.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings the SDK keeps for the current app session; reset() drops them all.
 */
public class SdkConfig {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public void reset() {
        values.clear();
    }
}

package com.vivo.mobilead.util;

import com.vivo.ad.model.AdStats;
import com.vivo.ad.model.AdTypeEntry;
import com.vivo.ad.model.TextStyleInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings the SDK keeps for the current app session; reset() drops them all.
 * The SDK config the server sends lands here too (AdConfigManager holds it): its status, the ad
 * types it names, the request timeout per ad type, the strategies per app and the text styles.
 */
public class SdkConfig {
    /** Request timeout (ms) when the config names none. */
    public static final long DEFAULT_TIMEOUT = 5000L;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public int status;
    public List<AdTypeEntry> adTypes;
    public HashMap<Integer, Long> timeouts;
    public HashMap<String, List<AdStats>> strategies;
    public HashMap<Integer, HashMap<String, TextStyleInfo>> textStyles;

    public void reset() {
        values.clear();
    }
}

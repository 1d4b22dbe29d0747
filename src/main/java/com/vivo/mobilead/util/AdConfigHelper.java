/*
 * Reads the SDK config held by AdConfigManager and answers per-call questions from it: the config
 * status, a request timeout for an ad type, a map of ad type to name, and a randomly sampled set
 * of strategies for an app. Each method fetches the config again on every call, so answers follow
 * whatever the manager holds at that moment. A null config, a disabled status or missing lists
 * lead to defaults rather than errors. hasValidStrategy is built on getStrategies.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdStats;
import com.vivo.ad.model.AdTypeEntry;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.manager.AdConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import protect.core.runtime.codec.strings.ByteDecoder;

public class AdConfigHelper {
    /**
     * Created eagerly; only getStatus is an instance method, the rest are static and do not use
     * INSTANCE.
     */
    private static final AdConfigHelper INSTANCE = new AdConfigHelper();

    public static AdConfigHelper getInstance() {
        return INSTANCE;
    }

    /** The status of the SDK config this session holds (AdConfigManager; 0 in the empty one it starts with), -1 if it holds none. */
    public int getStatus() {
        SdkConfig adConfig = AdConfigManager.getInstance().getConfig();
        return adConfig == null ? -1 : adConfig.status;
    }

    public static Long getTimeout(int adType) {
        SdkConfig adConfig = AdConfigManager.getInstance().getConfig();
        // Fallback order: a null config or a null timeouts map gives DEFAULT_TIMEOUT. A present
        // map with no entry for the type uses the hard-coded values below, and any other type
        // stays at DEFAULT_TIMEOUT. For example, type 2 with no entry gives 1500 ms.
        long timeoutMs = SdkConfig.DEFAULT_TIMEOUT;
        if (adConfig != null && adConfig.timeouts != null) {
            Long temp = adConfig.timeouts.get(adType);
            if (temp == null) {
                switch (adType) {
                    case 9:
                        timeoutMs = 3000L;
                        break;
                    case 2:
                        timeoutMs = 1500L;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        timeoutMs = 3000L;
                        break;
                }
            } else {
                timeoutMs = temp;
            }
        }
        return timeoutMs;
    }

    public static HashMap<Integer, String> getAdTypeNames() {
        SdkConfig adConfig = AdConfigManager.getInstance().getConfig();
        HashMap<Integer, String> adTypeNames = new HashMap<>();
        if (adConfig != null) {
            // A disabled config or a missing list gives the same empty map as a null config.
            // Entries repeating a type keep the last name seen.
            if (adConfig.status == AdConstants.AdStatus.DISABLED || adConfig.adTypes == null) {
                return adTypeNames;
            }
            List<AdTypeEntry> temp = adConfig.adTypes;
            for (AdTypeEntry i : temp) {
                adTypeNames.put(i.type, i.name);
            }
        }
        return adTypeNames;
    }

    public static HashMap<Integer, AdStats> getStrategies(String appName) {
        SdkConfig adConfig = AdConfigManager.getInstance().getConfig();
        HashMap<Integer, AdStats> statsMap = new HashMap<>();
        if (adConfig != null) {
            try {
                if (adConfig.status != AdConstants.AdStatus.DISABLED) {
                    List<AdTypeEntry> adTypes = adConfig.adTypes;
                    if (adTypes != null && adTypes.size() > 0) {
                        HashMap<String, List<AdStats>> strategies = adConfig.strategies;
                        if (strategies != null) {
                            Random random = new Random();
                            List<AdStats> adStatsList = strategies.get(appName);
                            if (adStatsList != null && adStatsList.size() > 0) {
                                for (int i = 0; i < adStatsList.size(); i++) {
                                    AdStats adStats = adStatsList.get(i);
                                    // nextInt(100) yields 0..99 and an entry is kept when the draw
                                    // is at most ratio*100, so ratio 0.3 keeps on 31 of 100 draws
                                    // and ratio 1.0 always keeps. A ratio or scale of zero or less
                                    // never keeps. A later entry of the same type replaces an
                                    // earlier one.
                                    if (adStats.ratio > 0 && adStats.scale > 0 && random.nextInt(100) <= adStats.ratio * 100) {
                                        statsMap.put(adStats.type, adStats);
                                    }
                                }
                                // When no entry survived the draw, the first entry of DEFAULT_TYPE
                                // in list order is taken.
                                if (statsMap.isEmpty()) {
                                    for (AdStats adStats : adStatsList) {
                                        if (adStats.type == AdConstants.AdType.DEFAULT_TYPE) {
                                            statsMap.put(adStats.type, adStats);
                                            break;
                                        }
                                    }
                                }
                                // When there is still nothing, the first listed entry is taken
                                // regardless of its ratio or scale.
                                if (statsMap.isEmpty()) {
                                    AdStats adStats = adStatsList.get(0);
                                    statsMap.put(adStats.type, adStats);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a null element in the list, is only logged; entries put
                // before it stay in the map.
                String tag = ByteDecoder.decode(new byte[]{}, 148);
                String msg = "" + e.getMessage();
                VADLog.e(tag, msg);
            }
        }
        // Final fallback builds a DEFAULT_TYPE strategy with ratio 1, scale 1 and the app name as
        // content, so this method never returns an empty map.
        if (statsMap.isEmpty()) {
            AdStats adStats = new AdStats();
            adStats.type = AdConstants.AdType.DEFAULT_TYPE;
            adStats.ratio = 1.0d;
            adStats.scale = 1.0F;
            adStats.content = appName;
            statsMap.put(adStats.type, adStats);
        }
        return statsMap;
    }

    /**
     * True when at least one returned strategy reports isEnabled. Because getStrategies draws at
     * random, two calls with the same appName can disagree.
     */
    public static boolean hasValidStrategy(String appName) {
        HashMap<Integer, AdStats> strategies = getStrategies(appName);
        boolean hasValidStrategy = false;
        if (!strategies.isEmpty()) {
            for (AdStats adStats : strategies.values()) {
                if (adStats != null && adStats.isEnabled()) {
                    hasValidStrategy = true;
                    break;
                }
            }
        }
        return hasValidStrategy;
    }
}

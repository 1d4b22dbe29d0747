package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdStats;
import com.vivo.ad.model.AdTypeEntry;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.manager.AdConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Request timeouts and ad strategies drawn from the SDK config the config manager holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigHelperTest {

    @After
    public void tearDown() {
        AdConfigManager.getInstance().setConfig(new SdkConfig()); // as the session starts
    }

    private static AdStats stats(int type, double ratio, int status) {
        AdStats stats = new AdStats();
        stats.type = type;
        stats.ratio = ratio;
        stats.scale = 1f;
        stats.status = status;
        return stats;
    }

    private static SdkConfig config(int status, AdStats... stats) {
        SdkConfig config = new SdkConfig();
        config.status = status;
        AdTypeEntry entry = new AdTypeEntry();
        entry.type = 4;
        entry.name = "feed";
        config.adTypes = Collections.singletonList(entry);
        config.strategies = new HashMap<>();
        config.strategies.put("app", Arrays.asList(stats));
        config.timeouts = new HashMap<>();
        config.timeouts.put(2, 800L);
        return config;
    }

    @Test
    public void timeoutsComeFromTheConfigWithPerTypeFallbacks() {
        assertEquals(SdkConfig.DEFAULT_TIMEOUT, (long) AdConfigHelper.getTimeout(2));
        AdConfigManager.getInstance().setConfig(config(1));
        assertEquals(800L, (long) AdConfigHelper.getTimeout(2));
        assertEquals(3000L, (long) AdConfigHelper.getTimeout(9));
        assertEquals(3000L, (long) AdConfigHelper.getTimeout(4));
        assertEquals(SdkConfig.DEFAULT_TIMEOUT, (long) AdConfigHelper.getTimeout(7));
    }

    @Test
    public void strategiesWithFullRatioAreAllDrawn() {
        AdConfigManager.getInstance().setConfig(config(1, stats(4, 1.0, 1), stats(6, 1.0, 0)));
        Map<Integer, AdStats> drawn = AdConfigHelper.getStrategies("app");
        assertEquals(2, drawn.size());
        assertTrue(AdConfigHelper.hasValidStrategy("app"));
        assertEquals("feed", AdConfigHelper.getAdTypeNames().get(4));
    }

    @Test
    public void withNothingDrawnTheDefaultTypeOrTheFirstStrategyIsTaken() {
        AdConfigManager.getInstance().setConfig(config(1, stats(6, 0, 0), stats(AdConstants.AdType.DEFAULT_TYPE, 0, 1)));
        assertEquals(Collections.singleton(AdConstants.AdType.DEFAULT_TYPE), AdConfigHelper.getStrategies("app").keySet());

        AdConfigManager.getInstance().setConfig(config(1, stats(6, 0, 0), stats(7, 0, 1)));
        assertEquals(Collections.singleton(6), AdConfigHelper.getStrategies("app").keySet());
        assertFalse(AdConfigHelper.hasValidStrategy("app"));
    }

    @Test
    public void aDisabledOrMissingConfigGivesTheDefaultStrategyForTheApp() {
        AdConfigManager.getInstance().setConfig(config(AdConstants.AdStatus.DISABLED, stats(4, 1.0, 1)));
        AdStats fallback = AdConfigHelper.getStrategies("app").get(AdConstants.AdType.DEFAULT_TYPE);
        assertEquals("app", fallback.content);
        assertEquals(1.0d, fallback.ratio, 0d);
        assertTrue(AdConfigHelper.getAdTypeNames().isEmpty());

        AdConfigManager.getInstance().setConfig(null);
        assertEquals(1, AdConfigHelper.getStrategies("other").size());
    }

    @Test
    public void aConfigWithoutAdTypesNamesNone() {
        SdkConfig config = config(1);
        config.adTypes = null;
        AdConfigManager.getInstance().setConfig(config);
        assertTrue(AdConfigHelper.getAdTypeNames().isEmpty());
    }
}

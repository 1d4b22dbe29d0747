package com.vivo.ad.model;

import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.download.record.DownloadRecordManager;
import com.vivo.mobilead.manager.ConfigManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AdConfig2 parsed from a control-info JSON built under the decoder stand-ins' placeholder keys,
 * and the values it hands on to the download record and the config manager.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfig2ParsingTest {

    @Test
    public void parsedCacheLimitsReachDownloadRecordAndConfigManager() throws Exception {
        JSONObject data = new JSONObject()
                .put("StringDecoder#69", 25)
                .put("StringDecoder#155", 5000)
                .put("ByteDecoder#201", 600)
                .put("StringDecoder#146", 99L)
                .put("StringDecoder#118", 7)
                .put("StringDecoder#163", 240);
        AdConfig2 config = new AdConfig2(data, 9, false);

        DownloadRecordManager records = DownloadRecordManager.getInstance();
        assertEquals(25, records.getMaxCacheSize());
        assertEquals(5000, records.getTimeoutMs());
        assertEquals(600, records.getCacheWindow());
        assertEquals(99L, ConfigManager.getInstance().getLongConfig());

        config.applyCacheConfig(9);
        assertEquals(7, ConfigManager.getInstance().getReportInterval());
        config.applyCacheConfig(5);
        assertEquals(240, ConfigManager.getInstance().getCacheTimeout());
    }

    @Test
    public void missingKeysGiveTheDefaults() {
        AdConfig2 config = new AdConfig2(new JSONObject(), 5, false);

        DownloadRecordManager records = DownloadRecordManager.getInstance();
        assertEquals(10, records.getMaxCacheSize());
        assertEquals(3000, records.getTimeoutMs());
        assertEquals(4320, records.getCacheWindow());
        assertEquals(-1L, ConfigManager.getInstance().getLongConfig());
        config.applyCacheConfig(5);
        assertEquals(180, ConfigManager.getInstance().getCacheTimeout());
        assertEquals(12, config.getBannerTimeout());
        assertEquals(30, config.getCountdownSeconds());
    }

    @Test
    public void adModeOneReadsItsOwnCountdownAndBannerTimeout() throws Exception {
        AdConfig2 config = new AdConfig2(new JSONObject().put("ByteDecoder#176", 1), 5, false);

        assertEquals(15, config.getCountdownSeconds());
        assertEquals(10, config.getBannerTimeout());
    }
}

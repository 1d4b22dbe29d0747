package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.ad.model.AdConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Which hybrid policy (by frequency and weekday) and which range (by min value) an ad's control
 * info yields. The platform stand-in is not installed, so nothing is requested or shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowUtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static JSONObject policy(int frequency, int weekDay, String message) throws Exception {
        return new JSONObject().put("StringDecoder#251", frequency)
                .put("StringDecoder#157", new JSONArray().put(weekDay)).put("StringDecoder#13", message);
    }

    private static JSONObject range(int min, int max, String label) throws Exception {
        return new JSONObject().put("ByteDecoder#153", min).put("StringDecoder#255", max).put("StringDecoder#99", label);
    }

    private static AdConfig config() throws Exception {
        JSONObject control = new JSONObject()
                .put("ByteDecoder#215", new JSONArray().put(policy(1, 3, "p1-day3")).put(policy(1, 2, "p1-day2")).put(policy(2, 2, "p2-day2")))
                .put("ByteDecoder#26", new JSONArray().put(range(2, 1, "r2")).put(range(3, 0, "r3-max0")).put(range(3, 1, "r3-max1")));
        return new AdConfig(new JSONObject().put("StringDecoder#56", control).put("StringDecoder#135", new JSONObject()));
    }

    @After
    public void closeLog() {
        VADLog.setLogCtrlOpen(false);
    }

    @Test
    public void thePolicyOfTheShowTypeThatListsTheResolvedWeekdayIsPicked() throws Exception {
        VADLog.setLogCtrlOpen(true);
        AdConfig config = config();
        // scene 1 resolves to weekday type 2; show type 1 -> frequency 1 listing day 2
        AdShowUtils.showAdNow(app, config, 1, 1);
        List<ShadowLog.LogItem> picked = ShadowLog.getLogsForTag("StringDecoder#73"); // findSpecItem's match
        assertEquals(1, picked.size());
        assertTrue(picked.get(0).msg.contains("p1-day2"));
        // the platform is not installed: no policy is handed out
        assertNull(AdShowUtils.getAdSpec(app, config, 1, 2));
    }

    @Test
    public void theFirstRangeWithTheShowTypeAsMinIsPickedForAdTypesOneFiveSix() throws Exception {
        AdConfig config = config();
        assertEquals("r3-max0", AdShowUtils.getBidItem(config, 3, 5).getLabel());
        assertNull(AdShowUtils.getBidItem(config, 3, 2));
        assertNull(AdShowUtils.getBidItem(config, 4, 1));
        assertNull(AdShowUtils.getBidAd(app, config, 3, 1)); // min 3 and max 1 would match, not installed
    }
}

package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdPolicy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The hybrid requests and the toast that tells their answer. The platform stand-in answers every
 * request with code -1 (not available).
 */
@RunWith(RobolectricTestRunner.class)
public class HybridSpecRequestTaskTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static AdConfig config() throws Exception {
        JSONObject share = new JSONObject().put("ByteDecoder#81", "avatar").put("ByteDecoder#187", "author");
        return new AdConfig(new JSONObject().put("StringDecoder#135", share));
    }

    @Test
    public void aSpecRequestShowsTheFailureToastOnTheMainThread() throws Exception {
        new HybridSpecRequestTask(config(), app, 1, 2).run();
        assertNull(ShadowToast.getLatestToast()); // posted, not shown yet
        ShadowLooper.idleMainLooper();
        // code -1: the failure text (code 0 would show ByteDecoder#70)
        assertEquals("StringDecoder#155", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBidRequestWhoseAnswerIsNotCodeOneGoesNoFurther() throws Exception {
        new HybridBidRequestTask(config(), app, new AdPolicy(new JSONObject())).run();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void theShowRequestsAnswerIsToldByTheToastShower() throws Exception {
        HybridBidRequestTask task = new HybridBidRequestTask(config(), app, new AdPolicy(new JSONObject()));
        // the platform answers the show request that HybridRequestCallback makes
        new ShowToastCallback(new HybridRequestCallback(task, null)).callback(0, "");
        ShadowLooper.idleMainLooper();
        assertEquals("StringDecoder#160", ShadowToast.getTextOfLatestToast()); // code 0
    }
}

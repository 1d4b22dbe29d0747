package com.vivo.mobilead.smallcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The small card from its controller: shown, it requests its ad from the ad server stand-in ("no
 * ad"); an ad list handed back goes on to the material load, which stops at the native
 * AdUtils3.handleAd; the card built once the material is there stops at SmallCardView's first
 * hidden colour, before its title and button are bound.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSmallCardControllerTest {
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    private Activity activity;

    private final NativeSmallCardCallback callback = new NativeSmallCardCallback() {
        @Override
        public void onLoadSuccess(SmallCardView cardView, AdConfig adConfig) {
            seen.add("success");
        }

        @Override
        public void onLoadFailed() {
            seen.add("failed");
        }
    };

    private final VivoNativeSmallCardListener listener = new VivoNativeSmallCardListener() {
        @Override
        public void onAdReady() {
            seen.add("ready");
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalbeTecHelper.from().applicationInit(activity.getApplication(), null, null);
    }

    /** Until the first callback (5 s at most), then 300 ms more for any other. */
    private void waitForCallbacks() throws InterruptedException {
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shownTwiceItRequestsOnceAndTheServersNoAdFailsTheCard() throws Exception {
        NativeSmallCardController controller = new NativeSmallCardController(activity,
                new AdParams.Builder("pos-small").build(), listener, callback);

        controller.show();
        controller.show();
        waitForCallbacks();

        assertEquals(Collections.singletonList("failed"), seen);
    }

    @Test
    public void anAdListGoesToTheMaterialLoadAndTheCardStopsAtItsHiddenColour() throws Exception {
        // AdConfig's title and ad id keys (hidden: the decoder stand-in's placeholders)
        AdConfig first = new AdConfig(new JSONObject().put("ByteDecoder#214", "卡片一").put("ByteDecoder#190", "ad-1"));
        AdConfig second = new AdConfig(new JSONObject().put("ByteDecoder#214", "卡片二").put("ByteDecoder#190", "ad-2"));
        SmallCardAd ad = new SmallCardAd(activity, new AdParams.Builder("pos-small").build(), listener, callback);

        UnsatisfiedLinkError stop = assertThrows(UnsatisfiedLinkError.class,
                () -> ad.onAdListLoaded(Arrays.asList(first, second), 5000));
        assertSame(first, ad.adConfig);
        assertEquals("handleAd", stop.getStackTrace()[1].getMethodName());

        IllegalArgumentException colour = assertThrows(IllegalArgumentException.class, () -> ad.onAdLoaded(first));
        assertEquals("Unknown color", colour.getMessage());
        assertTrue(colour.getStackTrace()[1].toString().startsWith(SmallCardView.class.getName() + ".initView"));
        assertTrue(seen.isEmpty());
    }
}

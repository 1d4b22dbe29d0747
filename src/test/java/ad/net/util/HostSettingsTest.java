package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.net.sdk.mediation.core.app.AppHolder;
import ad.net.sdk.mediation.core.app.listener.HostListener;
import ad.net.sdk.mediation.core.type.AdType;
import app.common.text.codec.decoder.ByteDecoder;

/** The rules that read the host's answers and the served settings. */
@RunWith(RobolectricTestRunner.class)
public class HostSettingsTest {

    @After
    public void tearDown() {
        AppHolder.getInstance().setListener(null);
        AppHolder.getInstance().getSettings().update(null);
    }

    private static HostListener host(final String eventValue, final int messageValue) {
        return new HostListener() {
            @Override
            public String onEvent(String group, String key, String defaultValue) {
                return eventValue;
            }

            @Override
            public int onMessage(String key, int defaultValue) {
                return messageValue;
            }
        };
    }

    @Test
    public void retryGatePassesTheHostsPercentage() {
        assertFalse(RetryGate.tryDispatch()); // no host
        AppHolder.getInstance().setListener(host(null, 100));
        for (int i = 0; i < 20; i++) {
            assertTrue(RetryGate.tryDispatch());
        }
        AppHolder.getInstance().setListener(host(null, 0));
        for (int i = 0; i < 20; i++) {
            assertFalse(RetryGate.tryDispatch());
        }
    }

    @Test
    public void eventMatchesWhenTheHostGivesItsValue() {
        AppHolder.getInstance().setListener(host("5", 0));
        assertTrue(EventLogger.logEvent("show", 5));
        assertFalse(EventLogger.logEvent("show", 6));
        AppHolder.getInstance().setListener(host(null, 0));
        assertFalse(EventLogger.logEvent("show", 5));
    }

    @Test
    public void adTypeCodeIsReadPerPlacementWithDefault50() throws Exception {
        // the mapper reads its settings key through the string-hiding runtime; ask it the same way
        String nativeKey = ByteDecoder.decode(new byte[]{}, 76);
        AppHolder.getInstance().getSettings().update(new JSONObject()
                .put(nativeKey, new JSONObject().put("p1", 80)));

        assertEquals(80, AdTypeMapper.getAdTypeCode(AdType.NATIVEEXPRESSAD, "p1"));
        assertEquals(80, AdTypeMapper.getAdTypeCode(AdType.NATIVEUNIFIEDAD, "p1"));
        assertEquals(50, AdTypeMapper.getAdTypeCode(AdType.NATIVEEXPRESSAD, "p2"));
        assertEquals(50, AdTypeMapper.getAdTypeCode(AdType.UNIFIED_INTERSTITIAL, "p1"));
        assertEquals(50, AdTypeMapper.getAdTypeCode(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN, "p1"));
    }
}

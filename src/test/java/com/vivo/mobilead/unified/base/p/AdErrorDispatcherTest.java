package com.vivo.mobilead.unified.base.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloatAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdErrorDispatcherTest {

    private static AdError error(int code) {
        return new AdError(code, "request failed", "req-1", "token-1", new int[]{7});
    }

    @Test
    public void serverCodesOfTheRangeAreReportedUnderTheirSubCode() {
        AdError adError = error(4013);

        AdErrorDispatcher.applyErrorCodes(adError, 4013);

        assertEquals(3, adError.getSubCode());
        assertEquals(4013, adError.getErrorCode());
        assertEquals("request failed", adError.getErrorMsg());
        assertTrue(adError.getSubMsg() != null);
    }

    @Test
    public void smallCodesTwoToFiveAlsoRewriteCodeAndMessage() {
        AdError adError = error(40218);

        AdErrorDispatcher.applyErrorCodes(adError, 4);

        assertEquals(4, adError.getSubCode());
        // parseSubCode prepends a hidden prefix; with the decoder stand-in the code stays as given.
        assertEquals(ErrorCodes.parseSubCode(4), adError.getErrorCode());
        assertEquals(ErrorCodes.getErrorMessage(4), adError.getErrorMsg());
    }

    @Test
    public void otherCodesKeepTheErrorAndOnlyUnknownOnesGetNoSubMessage() {
        AdError known = error(40218);
        AdError unknown = error(40218);

        AdErrorDispatcher.applyErrorCodes(known, 9);
        AdErrorDispatcher.applyErrorCodes(unknown, 4020);
        AdErrorDispatcher.applyErrorCodes(null, 9);

        assertEquals(9, known.getSubCode());
        assertEquals(40218, known.getErrorCode());
        assertTrue(known.getSubMsg() != null);
        assertEquals(4020, unknown.getSubCode());
        assertNull(unknown.getSubMsg());
    }

    @Test
    public void nativeExpressAndExitFloatFailuresArriveOnTheMainLooper() {
        final List<VivoAdError> got = new ArrayList<>();
        UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                got.add(error);
            }

            @Override
            public void onAdShow(android.view.View expressView) {
            }

            @Override
            public void onAdClick(android.view.View expressView) {
            }

            @Override
            public void onAdClose(android.view.View expressView) {
            }
        };
        UnifiedVivoExitFloatAdListener exitListener = new UnifiedVivoExitFloatAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                got.add(error);
            }
        };
        VivoAdError first = new VivoAdError(40218, "no ad");
        VivoAdError second = new VivoAdError(40219, "no material");

        ShadowLooper.pauseMainLooper();
        AdErrorDispatcher.notifyNativeExpressFailed(expressListener, first);
        AdErrorDispatcher.notifyExitFloatFailed(exitListener, second);
        AdErrorDispatcher.notifyExitFloatFailed(exitListener, null);
        assertTrue(got.isEmpty());

        ShadowLooper.idleMainLooper();

        assertEquals(2, got.size());
        assertSame(first, got.get(0));
        assertSame(second, got.get(1));
    }

    @Test
    public void interstitialFailureIsDeliveredAtOnceAndNullsAreIgnored() {
        final List<VivoAdError> got = new ArrayList<>();
        UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                got.add(error);
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdClick() {
            }
        };
        VivoAdError error = new VivoAdError(40214, "timeout");

        AdErrorDispatcher.notifyInterstitialFailed(listener, error);
        AdErrorDispatcher.notifyInterstitialFailed(listener, null);
        AdErrorDispatcher.notifyInterstitialFailed(null, error);

        assertEquals(1, got.size());
        assertSame(error, got.get(0));
    }
}

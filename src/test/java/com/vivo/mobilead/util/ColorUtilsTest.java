package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void ciede2000SpansZeroToAHundredFromEqualToBlackAndWhite() {
        assertEquals(0.0, ColorUtils.colorDifferenceCIEDE2000(Color.rgb(200, 40, 90), Color.rgb(200, 40, 90)), 1e-9);
        assertEquals(100.0, ColorUtils.colorDifferenceCIEDE2000(Color.BLACK, Color.WHITE), 0.1);
        assertEquals(52.88, ColorUtils.colorDifferenceCIEDE2000(Color.RED, Color.BLUE), 0.5);
    }

    @Test
    public void nearShadesFallUnderTheButtonThresholdAndIgnoreAlpha() {
        double near = ColorUtils.colorDifferenceCIEDE2000(Color.rgb(255, 255, 255), Color.rgb(240, 240, 240));
        double halfAlpha = ColorUtils.colorDifferenceCIEDE2000(Color.argb(77, 10, 120, 250), Color.rgb(10, 120, 250));

        assertTrue(near < 30.0);
        assertEquals(0.0, halfAlpha, 1e-9);
    }

    @Test
    public void parseColorReadsHexAndGivesTransparentForNoColour() {
        assertEquals(0xFF112233, ColorUtils.parseColor("#112233"));
        assertEquals(0, ColorUtils.parseColor("StringDecoder#102"));
    }
}

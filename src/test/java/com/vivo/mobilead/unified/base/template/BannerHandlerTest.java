package com.vivo.mobilead.unified.base.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerHandlerTest {

    private static BannerHandler handler() {
        BannerHandler handler = new BannerHandler(null, null);
        handler.setBaseDistance(24);
        handler.setThresholdDistance(30);
        return handler;
    }

    @Test
    public void theSlideRunsFromTheFirstTrackPointToTheLast() {
        BannerHandler handler = handler();
        handler.addTrackPoint(new Pair<>(10f, 100f));
        handler.addTrackPoint(new Pair<>(20f, 80f));
        handler.addTrackPoint(new Pair<>(40f, 60f));

        assertEquals(3, handler.getTrackPointCount());
        assertEquals(50.0, handler.getSlideDistance(null), 1e-6);
        assertEquals(40.0, handler.getAdapterSlide(null), 1e-6);
        assertTrue(handler.isSlideValid(50.0));
        assertTrue(handler.isAdapterSlideValid(40.0));
    }

    @Test
    public void shortSlidesAndHiddenBannersDoNotCount() {
        BannerHandler handler = handler();
        assertFalse(handler.isSlideValid(23.9));
        assertTrue(handler.isSlideValid(24.0));
        assertFalse(handler.isAdapterSlideValid(29.0));

        handler.setHidden(true);
        assertFalse(handler.isSlideValid(100.0));
        assertFalse(handler.isAdapterSlideValid(100.0));
    }

    @Test
    public void underTwoPointsThereIsNoSlideAndResetStartsAgain() {
        BannerHandler handler = handler();
        handler.addTrackPoint(new Pair<>(0f, 0f));
        assertEquals(0.0, handler.getSlideDistance(null), 0);
        assertEquals(0.0, handler.getAdapterSlide(null), 0);

        handler.addTrackPoint(new Pair<>(0f, 90f));
        handler.reset();
        assertEquals(0, handler.getTrackPointCount());
        handler.addTrackPoint(new Pair<>(null, 1f));
        assertEquals(0, handler.getTrackPointCount());
    }
}

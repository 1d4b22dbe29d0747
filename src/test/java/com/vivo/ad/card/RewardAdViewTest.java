package com.vivo.ad.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reward card builds its end card first, which stops at its score text's hidden colour (before
 * the reward card's own hidden background colour); the five-element row, which the end card builds
 * only in landscape after that point, stops at its first divider's hidden colour.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdViewTest {

    private static String stopOf(Throwable t) {
        StackTraceElement at = t.getStackTrace()[1];
        return t.getMessage() + " at " + at.getClassName() + "." + at.getMethodName();
    }

    @Test
    public void theCardsStopAtTheirHiddenColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals("Unknown color at " + EndingCardView.class.getName() + ".initViews",
                stopOf(assertThrows(IllegalArgumentException.class, () -> new RewardAdView(activity, 1))));
        assertEquals("Unknown color at " + FiveElementView.class.getName() + ".styleTextView",
                stopOf(assertThrows(IllegalArgumentException.class, () -> new FiveElementView(activity))));
    }
}

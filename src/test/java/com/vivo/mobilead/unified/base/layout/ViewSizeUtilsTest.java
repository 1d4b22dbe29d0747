package com.vivo.mobilead.unified.base.layout;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A template's scale on a 400dp-wide screen: the express width, at least the template's width. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public class ViewSizeUtilsTest {

    private static float ratio(int expressWidth) {
        Context app = RuntimeEnvironment.getApplication();
        AdParams.Builder builder = new AdParams.Builder("pos");
        if (expressWidth != -1) builder.setNativeExpressWidth(expressWidth);
        return ViewSizeUtils.getScaleRatio(builder.build(), app, 1); // style 1: 240 x 173
    }

    @Test
    public void scaleFollowsTheExpressWidthWithinTheScreen() {
        assertEquals(360 / 400f, ratio(-1), 1e-6f);  // no width: the standard 360dp
        assertEquals(240 / 400f, ratio(200), 1e-6f); // narrower than the template: its 240dp
        assertEquals(1f, ratio(500), 1e-6f);         // wider than the screen: the screen
    }
}

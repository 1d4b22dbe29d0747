package com.vivo.ad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.vivo.ad.model.AdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The action button of a style-2 ad: with the SDK config the session starts with (no text styles) its text
 * comes from the default branch; its background colour is a hidden string, so building it stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class AdViewControllerTest {

    @Test
    public void anAppAdOfStyleTwoTakesTheDefaultTextAndStopsAtItsHiddenBackgroundColour() throws Exception {
        AdConfig appAd = new AdConfig(new JSONObject().put("ByteDecoder#1", 2).put("ByteDecoder#77", 1)); // style, ad type
        AdViewController controller = new AdViewController(RuntimeEnvironment.getApplication(), null, 2, null, null);

        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> controller.createActionView(appAd));

        // Color.parseColor("StringDecoder#211") in DrawableUtils, called for the button's rounded background
        StackTraceElement[] trace = stop.getStackTrace();
        int at = 0;
        while (!trace[at].getClassName().equals("com.vivo.ad.ui.drawable.DrawableUtils")) {
            at++;
        }
        assertEquals("android.graphics.Color.parseColor", trace[at - 1].getClassName() + "." + trace[at - 1].getMethodName());
        assertEquals("createActionView", trace[at + 2].getMethodName());
    }
}

package com.vivo.ad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.vivo.ad.model.AdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The detail dialog opened from its caller, the privacy link of an ad's bottom info row: the click
 * builds the dialog, which stops at the first hidden colour of its content, before its web view
 * (and the page it loads) exists.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDetailDialogTest {

    @Test
    public void theLinksClickBuildsTheDialogUpToItsHiddenColour() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyLinkView link = new PrivacyLinkView(activity);
        link.bindAd(new AdConfig(new JSONObject().put("ByteDecoder#214", "详情")), "pos-detail");

        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, link::performClick);

        assertEquals("Unknown color", stop.getMessage());
        assertEquals(AdDetailDialog.class.getName() + ".createContentView",
                stop.getStackTrace()[1].getClassName() + "." + stop.getStackTrace()[1].getMethodName());
    }
}

package com.vivo.mobilead.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which parts of an ad may show: the bits of the control info's template type, read per part
 * kind, with the defaults when an ad has no control info.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDisplayRulesTest {
    private static final String AD_TYPE = "ByteDecoder#77";
    private static final String STYLE = "ByteDecoder#1";
    private static final String CONTROL = "StringDecoder#56";
    private static final String TEMPLATE_TYPE = "ByteDecoder#52";

    private static AdConfig config(int style, Integer templateType) throws Exception {
        JSONObject json = new JSONObject().put(AD_TYPE, 3).put(STYLE, style);
        if (templateType != null) {
            json.put(CONTROL, new JSONObject().put(TEMPLATE_TYPE, templateType));
        }
        return new AdConfig(json);
    }

    private static AdModel model(int type) {
        AdModel model = new AdModel();
        model.type = type;
        return model;
    }

    @Test
    public void aPartShowsOnlyWhenItsTemplateBitIsClear() throws Exception {
        AdConfig config = config(1, 0b100); // bit 3 set
        assertFalse(AdDisplayRules.canShowModel(model(3), config));
        assertTrue(AdDisplayRules.canShowModel(model(1), config));
        assertTrue(AdDisplayRules.canShowModel(model(7), config));
        assertTrue(AdDisplayRules.canShowModel(model(8), config));
        assertFalse(AdDisplayRules.canShowModel(model(5), config));
        assertFalse(AdDisplayRules.canShowModel(null, config));
    }

    @Test
    public void withoutControlInfoTheDefaultsDependOnTheStyle() throws Exception {
        AdConfig plain = config(1, null);
        assertFalse(AdDisplayRules.canShowModel(model(7), plain));
        assertFalse(AdDisplayRules.canShowModel(model(8), plain));
        // style 9 reads bit 7 with a false default, style 2 reads bit 8 so
        assertTrue(AdDisplayRules.canShowModel(model(7), config(9, null)));
        assertTrue(AdDisplayRules.canShowModel(model(8), config(2, null)));
    }

    @Test
    public void bitPositionsAreOneBased() {
        assertTrue(AdDisplayRules.isBitSet(0b1, 1));
        assertFalse(AdDisplayRules.isBitSet(0b1, 2));
        assertTrue(AdDisplayRules.isBitSet(0b1000_0000, 8));
        assertFalse(AdDisplayRules.isBitSet(0xFF, 0));
    }
}

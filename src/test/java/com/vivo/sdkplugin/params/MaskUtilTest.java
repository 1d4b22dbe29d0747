package com.vivo.sdkplugin.params;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import textcodec.runtime.support.core.decode.ByteDecoder;

/**
 * The mask texts and the account/phone patterns are hidden strings: the masks are built with the
 * decoder stand-in, and text here falls to the plain-text branch.
 */
@RunWith(RobolectricTestRunner.class)
public class MaskUtilTest {
    private static String mask(int key) {
        return ByteDecoder.decode(new byte[]{}, key);
    }

    @Test
    public void keepsAtMostFourLeadingAndTheLastCharacter() {
        assertEquals("user" + mask(134) + "9", MaskUtil.maskText("user123456789"));
        assertEquals("ab" + mask(134) + "e", MaskUtil.maskText("abcde"));
    }

    @Test
    public void shortTextsKeepLessOrStayAsTheyAre() {
        assertEquals("a" + mask(180) + "c", MaskUtil.maskText("abc"));
        assertEquals("a" + mask(221), MaskUtil.maskText("ab"));
        assertEquals("a", MaskUtil.maskText("a"));
        assertEquals("", MaskUtil.maskText(""));
        assertEquals("", MaskUtil.maskText(null));
    }
}

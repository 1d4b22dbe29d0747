package com.vivo.mobilead.unified.base.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodesTest {
    @Test
    public void knownCodesGetTheirTableMessageOthersTheCallersDefault() {
        String known = ErrorCodes.getMessage(20001, "fallback");

        assertNotEquals("fallback", known);
        assertEquals(known, ErrorCodes.getErrorMessage(20001));
        assertEquals("fallback", ErrorCodes.getMessage(12345, "fallback"));
    }
}

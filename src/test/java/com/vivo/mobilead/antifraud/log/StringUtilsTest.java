package com.vivo.mobilead.antifraud.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @Test
    public void decodeReadsHexAndInvertsEveryBit() {
        // 'a' 'b' 'c' are 0x61 0x62 0x63; inverted 0x9e 0x9d 0x9c
        assertEquals("abc", StringUtils.decode("9e9d9c"));
        assertEquals("abc", StringUtils.decode("9E9D9C"));
    }
}

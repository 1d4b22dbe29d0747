package ad.net.util;

import static ad.net.util.Md5Utils.HEX_DIGITS;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Md5UtilsTest {

    @Test
    public void toHexWritesHighThenLowDigitOfEachByte() {
        // 0xA0 is a negative byte: it must count as 160, not -96.
        assertEquals(HEX_DIGITS[1] + HEX_DIGITS[15] + HEX_DIGITS[10] + HEX_DIGITS[0],
                Md5Utils.toHex(new byte[]{0x1F, (byte) 0xA0}));
    }

    @Test
    public void missingFileHasEmptyDigest() {
        assertEquals("", Md5Utils.md5File(new File("does/not/exist")));
        assertEquals("", Md5Utils.md5File(null));
    }
}

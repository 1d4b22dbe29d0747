package text.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 28 of the engine map: the string digest helper. normalize hands the string to
 * app.imageloader.util.DeviceInfo2.digest, the MD5 as 32 lower-case hex digits.
 */
public class StringHelperTest {

    @Test
    public void digestsAreMd5Hex() {
        assertEquals("5d41402abc4b2a76b9719d911017c592", StringHelper.normalize("hello"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", StringHelper.normalize(""));
        // UTF-8 bytes: "中文" is e4 b8 ad e6 96 87.
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", StringHelper.normalize("中文"));
        assertTrue(StringHelper.normalize("any text at all").matches("[0-9a-f]{32}"));
        assertNotEquals(StringHelper.normalize("a"), StringHelper.normalize("A"));
    }

    @Test
    public void nullStaysNull() {
        assertNull(StringHelper.normalize(null));
    }
}

package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.net.core.sdk.common.config.Configuration;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void textHelpers() {
        assertEquals("a,b,c", StringUtils.join(",", new String[]{"a", "b", "c"}));
        assertEquals("ab", StringUtils.join(null, new String[]{"a", "b"}));
        assertEquals("a\u200Bb\u200B", StringUtils.insertZeroWidthSpaces("ab"));
        assertEquals(2.5f, StringUtils.parseFloatOrDefault("2.5", 1f), 0f);
        assertEquals(1f, StringUtils.parseFloatOrDefault("x", 1f), 0f);
        // URL-safe base64 without padding (flags 10)
        assertEquals("hé?>", StringUtils.decodeBase64("aMOpPz4"));
        assertEquals("", StringUtils.decodeBase64(""));
    }

    @Test
    public void configurationNeedsANameAndAValue() {
        Configuration configuration = new Configuration();
        assertFalse(ConfigValidator.isValid(configuration));
        configuration.info = new Configuration.Info();
        configuration.info.name = "n";
        assertFalse(ConfigValidator.isValid(configuration));
        configuration.info.value = "v";
        assertTrue(ConfigValidator.isValid(configuration));
    }
}

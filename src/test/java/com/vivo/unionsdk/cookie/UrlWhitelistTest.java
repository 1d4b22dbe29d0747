package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The allowed schemes and host suffixes are hidden strings, so no URL passes here; what runs is
 * the refusal before any host is parsed.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlWhitelistTest {
    @Test
    public void emptyOrForeignSchemeUrlsAreRefused() {
        assertFalse(UrlWhitelist.isWhitelistedUrl(null));
        assertFalse(UrlWhitelist.isWhitelistedUrl(""));
        assertFalse(UrlWhitelist.isWhitelistedUrl("ftp://files.example.com/a.apk"));
    }
}

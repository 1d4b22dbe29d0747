package com.vivo.unionsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void urlsAreBuiltAndReadBack() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1 2");
        params.put("b", null);
        String url = UrlHelpers.appendParams("https://example.invalid/pay", params);
        assertEquals("https://example.invalid/pay?a=1+2&b=", url);
        assertEquals("https://example.invalid/pay?x=1&a=1+2&b=",
                UrlHelpers.appendParams("https://example.invalid/pay?x=1", params));

        Map<String, String> query = UrlHelpers.getUriQueryMap(url);
        assertEquals("1 2", query.get("a"));
        assertEquals("", query.get("b"));
        assertEquals("https://example.invalid/pay", UrlHelpers.getPureUrl(url + "#top"));
        assertEquals("https://example.invalid/p", UrlHelpers.getPureUrl("https://example.invalid/p#a?b"));
    }

    @Test
    public void accountCookieIsStoredEncryptedPerAccount() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(CookieEncryptUtil.encrypt(context, "alice", "session=abc"));
        assertTrue(CookieEncryptUtil.encrypt(context, "bob", "session=xyz"));
        CookieEncryptUtil.updateLastAccount(context, "bob");

        assertEquals("session=abc", CookieEncryptUtil.decrypt(context, "alice"));
        assertEquals("bob", CookieEncryptUtil.getLastAccount(context));
        assertNull(CookieEncryptUtil.decrypt(context, "carol"));
        String stored = context.getSharedPreferences("union_account_cookies", Context.MODE_PRIVATE)
                .getString("cookie_alice", "");
        assertFalse(stored.contains("abc"));
        assertFalse(CookieEncryptUtil.encrypt(context, "", "session=abc"));
    }

    @Test
    public void secondCallOfAOnceOnlyMethodIsDropped() {
        assertFalse(DoubleCallInterceptor.intercept("void init(android.content.Context)#test"));
        assertTrue(DoubleCallInterceptor.intercept("void init(android.content.Context)#test"));
        assertFalse(DoubleCallInterceptor.intercept("void exit()#test"));
    }

    @Test
    public void installedVersionsAndFileDigests() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertNotEquals(-1, Helpers.getAppVersionCode(context, context.getPackageName()));
        assertEquals(-1, Helpers.getAppVersionCode(context, "com.example.not.installed"));
        assertNull(Helpers.getAppVersionName(context, "com.example.not.installed"));

        File dir = new File(context.getCacheDir(), "digest");
        File file = new File(dir, "a.txt");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("abc".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileUtils.digest(file, "MD5"));
        assertNull(FileUtils.digest(new File(dir, "missing"), "MD5"));
        // a file that is no signed APK has no signer
        assertNull(Helpers.getSignatureSha256(file.getPath()));
        FileUtils.delete(dir);
        assertFalse(dir.exists());
    }

    @Test
    public void lenientJsonReadsDefaultOnMissingOrWrongValues() throws Exception {
        JSONObject json = new JSONObject("{\"on\":true,\"t\":12345678901,\"s\":\"x\"}");
        assertTrue(JsonParser.getBoolean(json, "on"));
        assertFalse(JsonParser.getBoolean(json, "s"));
        assertEquals(12345678901L, JsonParser.getLong(json, "t"));
        assertEquals(0L, JsonParser.getLong(json, "missing"));
    }
}

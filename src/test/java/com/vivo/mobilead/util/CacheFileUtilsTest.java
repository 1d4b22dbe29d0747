package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.mobilead.net.AdRequest;
import com.vivo.mobilead.net.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CacheFileUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void write(String path, String text) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void readCachedFileFallsBackToTheFirstCachedFileThenToEmpty() throws Exception {
        String cgi = "http://127.0.0.1/pv";
        assertEquals("", CacheFileUtils.readCachedFile(context, cgi, "pos1"));
        assertFalse(CacheFileUtils.isCached(context, cgi, "pos1"));
        assertEquals("", CacheFileUtils.getCacheFilePath(context, cgi, ""));

        String path = CacheFileUtils.getCacheFilePath(context, cgi, "pos1");
        write(path, "pos1-content");
        assertTrue(CacheFileUtils.isCached(context, cgi, "pos1"));
        assertEquals("pos1-content", CacheFileUtils.readCachedFile(context, cgi, "pos1"));

        // another position has no file of its own: the directory's first file is read
        assertFalse(CacheFileUtils.isCached(context, cgi, "pos2"));
        assertEquals("pos1-content", CacheFileUtils.readCachedFile(context, cgi, "pos2"));
        assertEquals(path, CacheFileUtils.getFirstCachedFile(context));
    }

    @Test
    public void aFetchedMaterialIsStoredWhereTheReadFindsIt() throws Exception {
        // AdHttpExecutor stops before the fetch (its GET name is hidden); the request's body handling runs here
        String cgi = "http://127.0.0.1/pv";
        AdRequest request = new AdRequest(context, cgi, "pos1", null);

        Object path = request.parseResponse(new HttpResponse(
                new ByteArrayInputStream("素材".getBytes(StandardCharsets.UTF_8)), null));

        assertEquals(CacheFileUtils.getCacheFilePath(context, cgi, "pos1"), path);
        assertTrue(CacheFileUtils.isCached(context, cgi, "pos1"));
        assertEquals("素材", CacheFileUtils.readCachedFile(context, cgi, "pos1"));
    }
}

package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipFileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteAsyncRemovesTheWholeTreeOnAWorkerThread() throws Exception {
        File root = tmp.newFolder("cache");
        File sub = new File(root, "a/b");
        assertTrue(sub.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(sub, "f.bin"))) {
            out.write(new byte[]{1, 2, 3});
        }

        ZipFileUtils.deleteAsync(root.getAbsolutePath());

        long deadline = System.currentTimeMillis() + 5000;
        while (root.exists() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertFalse(root.exists());
    }

    @Test
    public void unzipStopsAtTheHiddenEntryCharsetAndWritesNothing() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html/>".getBytes("UTF-8"));
            out.closeEntry();
        }
        File dir = new File(tmp.getRoot(), "unzipped/x");

        // On API 24+ the entry charset is read by a hidden name, which no Charset answers.
        assertFalse(ZipFileUtils.unzip(dir.getAbsolutePath(), new ByteArrayInputStream(zip.toByteArray())));
        assertTrue(dir.isDirectory());
        assertTrue(dir.list().length == 0);
    }
}

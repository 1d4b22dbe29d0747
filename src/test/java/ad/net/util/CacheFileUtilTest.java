package ad.net.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ad.net.sdk.mediation.core.app.AppHolder;

@RunWith(RobolectricTestRunner.class)
public class CacheFileUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHolder.getInstance().init(context);
    }

    @Test
    public void cacheDirsAreMadeUnderTheAppsCache() {
        File root = CacheFileUtil.getRootCacheDir();
        assertTrue(root.isDirectory());
        File items = CacheFileUtil.getItemDir();
        assertEquals(root, items.getParentFile());
        assertTrue(items.isDirectory());
        File data = CacheFileUtil.getDataDir();
        assertTrue(data.isDirectory());
        assertEquals(CacheFileUtil.getPrivateDir(), data.getParentFile());
        assertTrue(CacheFileUtil.getContextCacheDir(context).getParentFile().equals(context.getCacheDir()));
    }

    @Test
    public void namedFileIsFoundOnlyWhenAsked() throws Exception {
        File named = CacheFileUtil.getCachedFileByName("banner.png");
        assertEquals(CacheFileUtil.getNamedFileDir(), named.getParentFile());
        assertNull(CacheFileUtil.getCachedFileByName(""));
        assertNull(CacheFileUtil.getCachedFile("https://example.org/never-cached.png"));
    }

    @Test
    public void textAndBytesRoundTripAndOverwriteInPlace() throws Exception {
        File file = new File(folder.getRoot(), "sub/dir/note.txt");
        CacheFileUtil.writeString(file, "héllo");
        assertEquals("héllo", CacheFileUtil.readString(file));
        CacheFileUtil.writeString(file, "second");
        assertEquals("second", CacheFileUtil.readString(file));
        assertEquals(1, file.getParentFile().list().length); // the temporary file was renamed over it

        assertFalse(CacheFileUtil.writeText(file, ""));
        assertTrue(CacheFileUtil.writeBytes(file, new byte[]{1, 2, 3}));
        assertArrayEquals(new byte[]{1, 2, 3}, CacheFileUtil.readBytes(file));
        assertNull(CacheFileUtil.readString(new File(folder.getRoot(), "none")));
    }

    @Test
    public void streamsAndMovesLandInTheTarget() throws Exception {
        File copy = new File(folder.getRoot(), "a/copy.bin");
        assertTrue(CacheFileUtil.copyStreamToFile(new ByteArrayInputStream(new byte[40000]), copy));
        assertEquals(40000, copy.length());
        assertFalse(CacheFileUtil.copyStreamToFile(null, copy));

        File moved = new File(folder.getRoot(), "moved.bin");
        assertTrue(CacheFileUtil.moveFile(copy, moved));
        assertFalse(copy.exists());
        assertEquals(40000, moved.length());
        assertFalse(CacheFileUtil.moveFile(copy, moved));
    }

    @Test
    public void onlyARealZipIsValid() throws Exception {
        File zip = folder.newFile("a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("x"));
            out.write(1);
            out.closeEntry();
        }
        assertTrue(CacheFileUtil.isValidZip(zip));
        assertFalse(CacheFileUtil.isValidZip(folder.newFile("not.zip")));
    }
}

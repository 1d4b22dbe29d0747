package com.zk.adengine.bitmap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ByteCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final ByteCache cache = new ByteCache();

    private File write(String name, byte[] bytes) throws Exception {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void readsEachPathOnceAndKeepsItsBytes() throws Exception {
        File a = write("a.bin", new byte[] {1, 2, 3});
        File b = write("b.bin", new byte[] {9, 8});

        byte[] first = cache.getBytes(a.getPath());
        assertArrayEquals(new byte[] {1, 2, 3}, first);
        assertArrayEquals(new byte[] {9, 8}, cache.getBytes(b.getPath()));

        write("a.bin", new byte[] {7});
        assertSame(first, cache.getBytes(a.getPath()));
    }

    @Test
    public void clearMakesTheNextReadGoBackToTheFile() throws Exception {
        File a = write("a.bin", new byte[] {1, 2, 3});
        cache.getBytes(a.getPath());

        write("a.bin", new byte[] {4, 5});
        cache.clear();

        assertArrayEquals(new byte[] {4, 5}, cache.getBytes(a.getPath()));
    }

    @Test
    public void missingFileGivesNullAndIsTriedAgainLater() throws Exception {
        File a = new File(tmp.getRoot(), "late.bin");

        assertNull(cache.getBytes(a.getPath()));

        write("late.bin", new byte[] {6, 6, 6});
        assertArrayEquals(new byte[] {6, 6, 6}, cache.getBytes(a.getPath()));
    }
}

package com.vivo.adloadsdk.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Random;

/** verifySignature is not covered: its public key and algorithm are hidden strings. */
@RunWith(RobolectricTestRunner.class)
public class SignatureUtilsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readFileBytesReadsTheWholeFile() throws Exception {
        byte[] content = new byte[5000]; // several 1024-byte reads and a partial one
        new Random(1).nextBytes(content);
        File file = tmp.newFile();
        Files.write(file.toPath(), content);

        assertArrayEquals(content, SignatureUtils.readFileBytes(file));
    }

    @Test
    public void readFileBytesThrowsForAMissingFile() {
        File missing = new File(tmp.getRoot(), "missing.bin");

        assertThrows(FileNotFoundException.class, () -> SignatureUtils.readFileBytes(missing));
    }
}

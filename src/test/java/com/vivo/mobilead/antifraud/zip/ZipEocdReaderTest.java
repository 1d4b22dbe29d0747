package com.vivo.mobilead.antifraud.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipEocdReaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File zip(String comment) throws IOException {
        File file = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("hello".getBytes());
            out.closeEntry();
            out.setComment(comment);
        }
        return file;
    }

    @Test
    public void findsEndOfCentralDirectoryAndWhereTheDirectoryIs() throws Exception {
        File file = zip(null);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            Pair<ByteBuffer, Long> eocd = ZipEocdReader.findEndOfCentralDirectory(raf);

            assertEquals(file.length() - 22, (long) eocd.second);
            long cdOffset = ZipEocdReader.getCentralDirectoryOffset(eocd.first);
            assertEquals((long) eocd.second, cdOffset + ZipEocdReader.getCentralDirectorySize(eocd.first));
            raf.seek(cdOffset);
            assertEquals(0x02014b50, Integer.reverseBytes(raf.readInt())); // central directory header
        }
    }

    @Test
    public void findsEndOfCentralDirectoryBeforeAComment() throws Exception {
        File file = zip("built by test");
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            Pair<ByteBuffer, Long> eocd = ZipEocdReader.findEndOfCentralDirectory(raf);

            assertEquals(file.length() - 22 - 13, (long) eocd.second);
            assertEquals(22 + 13, eocd.first.remaining());
        }
    }

    @Test
    public void skipsASignatureInsideTheCommentWhoseLengthDoesNotFit() throws Exception {
        String comment = "PK\u0005\u0006" + "x".repeat(30); // fake record; its length field reads "xx"
        File file = zip(comment);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            assertEquals(file.length() - 22 - comment.length(),
                    (long) ZipEocdReader.findEndOfCentralDirectory(raf).second);
        }
    }

    @Test
    public void returnsNullWithoutEndOfCentralDirectory() throws Exception {
        File tooShort = tmp.newFile();
        Files.write(tooShort.toPath(), new byte[21]);
        File noSignature = tmp.newFile();
        Files.write(noSignature.toPath(), new byte[100]);

        try (RandomAccessFile a = new RandomAccessFile(tooShort, "r");
             RandomAccessFile b = new RandomAccessFile(noSignature, "r")) {
            assertNull(ZipEocdReader.findEndOfCentralDirectory(a));
            assertNull(ZipEocdReader.findEndOfCentralDirectory(b));
        }
    }

    @Test
    public void rejectsABigEndianRecord() {
        ByteBuffer bigEndian = ByteBuffer.allocate(22);
        assertThrows(IllegalArgumentException.class, () -> ZipEocdReader.getCentralDirectoryOffset(bigEndian));
    }

    @Test
    public void seesAZip64LocatorRightBeforeTheRecord() throws Exception {
        ByteBuffer bytes = ByteBuffer.allocate(10 + 20 + 22).order(ByteOrder.LITTLE_ENDIAN);
        bytes.putInt(10, 0x07064b50); // zip64 end of central directory locator
        bytes.putInt(30, 0x06054b50); // end of central directory, no comment
        File zip64 = tmp.newFile();
        Files.write(zip64.toPath(), bytes.array());

        try (RandomAccessFile withLocator = new RandomAccessFile(zip64, "r");
             RandomAccessFile plain = new RandomAccessFile(zip(null), "r")) {
            assertTrue(ZipEocdReader.hasZip64Locator(withLocator,
                    ZipEocdReader.findEndOfCentralDirectory(withLocator).second));
            assertFalse(ZipEocdReader.hasZip64Locator(plain,
                    ZipEocdReader.findEndOfCentralDirectory(plain).second));
            assertFalse(ZipEocdReader.hasZip64Locator(withLocator, 10)); // no room for a locator
        }
    }
}

package com.vivounion.ic.channelreader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Builds small APK files (zip archives, optionally with an APK Signing Block) for the reader tests. */
final class TestApks {
    static final int V2_SIGNATURE_ID = 0x7109871a;

    private TestApks() {
    }

    /** A zip with a manifest, a dex and, when given, extra entries (name, content pairs). */
    static byte[] zip(String... extraEntries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            put(out, "AndroidManifest.xml", "manifest");
            put(out, "classes.dex", "dex\n035");
            put(out, "META-INF/MANIFEST.MF", "Manifest-Version: 1.0\n");
            for (int i = 0; i + 1 < extraEntries.length; i += 2) {
                put(out, extraEntries[i], extraEntries[i + 1]);
            }
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream out, String name, String content) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        out.write(content.getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
    }

    /** Replaces the zip's (empty) comment with the given bytes. */
    static byte[] withComment(byte[] zip, byte[] comment) {
        int eocd = eocd(zip);
        ByteBuffer out = ByteBuffer.allocate(eocd + 22 + comment.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put(zip, 0, eocd + 22);
        out.putShort(eocd + 20, (short) comment.length);
        out.position(eocd + 22);
        out.put(comment);
        return out.array();
    }

    /** The comment layout the v1 reader looks for: channel, uint16 LE length, magic. */
    static byte[] channelComment(String channel, int declaredLength) {
        byte[] text = channel.getBytes(StandardCharsets.UTF_8);
        byte[] magic = V1ChannelReader.COMMENT_MAGIC.getBytes(StandardCharsets.US_ASCII);
        ByteBuffer comment = ByteBuffer.allocate(text.length + 2 + magic.length).order(ByteOrder.LITTLE_ENDIAN);
        comment.put(text).putShort((short) declaredLength).put(magic);
        return comment.array();
    }

    /**
     * Puts an APK Signing Block with the given id-value pairs between the entries and the central
     * directory, and moves the central directory offset in the end record accordingly.
     */
    static byte[] withSigningBlock(byte[] zip, Object... idValuePairs) {
        int eocd = eocd(zip);
        ByteBuffer zipBuffer = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        int centralDir = zipBuffer.getInt(eocd + 16);

        ByteArrayOutputStream pairs = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < idValuePairs.length; i += 2) {
            byte[] value = (byte[]) idValuePairs[i + 1];
            ByteBuffer pair = ByteBuffer.allocate(12 + value.length).order(ByteOrder.LITTLE_ENDIAN);
            pair.putLong(4 + value.length).putInt((Integer) idValuePairs[i]).put(value);
            pairs.write(pair.array(), 0, pair.capacity());
        }
        byte[] pairBytes = pairs.toByteArray();
        long blockSize = pairBytes.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize).put(pairBytes).putLong(blockSize)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));

        ByteBuffer apk = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        apk.put(zip, 0, centralDir).put(block.array()).put(zip, centralDir, zip.length - centralDir);
        apk.putInt(eocd + block.capacity() + 16, centralDir + block.capacity());
        return apk.array();
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static File write(File dir, String name, byte[] content) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), content);
        return file;
    }

    private static int eocd(byte[] zip) {
        ByteBuffer buffer = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        for (int pos = zip.length - 22; pos >= 0; pos--) {
            if (buffer.getInt(pos) == 0x06054b50) {
                return pos;
            }
        }
        throw new IllegalArgumentException("no end record");
    }
}

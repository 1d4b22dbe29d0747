package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds out how an APK carries its channel id and reads it.
 * <ul>
 * <li>mode 2: the APK has an APK Signing Block (v2/v3 signature); the channel is one of its
 * id-value pairs ({@link V2ChannelReader});</li>
 * <li>mode 1: a plain (v1-signed) zip; the channel is in the zip comment or in a META-INF entry
 * ({@link V1ChannelReader});</li>
 * <li>mode 0: the file is not a zip that can be read.</li>
 * </ul>
 */
public class ChannelReaderUtil {
    static final int EOCD_SIGNATURE = 0x06054b50;
    static final int EOCD_MIN_SIZE = 22;
    static final long SIGNING_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    static final long SIGNING_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    /** @return 2 for an APK with a signing block, 1 for a plain zip, 0 when the file is no zip */
    public static int getMode(File apk, String packageName) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(apk, "r");
            long eocd = findEndOfCentralDirectory(file);
            if (eocd < 0) {
                return 0;
            }
            return findSigningBlock(file, eocd) != null ? 2 : 1;
        } catch (IOException e) {
            return 0;
        } finally {
            close(file);
        }
    }

    /** Reads the channel the way the APK's mode says. */
    public static ChannalInfo readChannel(File apk, String packageName) {
        int mode = getMode(apk, packageName);
        if (mode == 2) {
            return V2ChannelReader.readChannl(apk, packageName);
        }
        if (mode == 1) {
            return V1ChannelReader.readChannel(apk, packageName);
        }
        return new ChannalInfo(null, new IOException("not a zip archive: " + apk + " (" + packageName + ")"));
    }

    /** @return the offset of the End of Central Directory record, or -1 when there is none */
    static long findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        // The record is followed by a comment of at most 0xffff bytes.
        long start = Math.max(0, length - EOCD_MIN_SIZE - 0xffff);
        for (long pos = length - EOCD_MIN_SIZE; pos >= start; pos--) {
            file.seek(pos);
            if (Integer.reverseBytes(file.readInt()) == EOCD_SIGNATURE) {
                file.seek(pos + 20);
                int commentLength = Short.reverseBytes(file.readShort()) & 0xffff;
                if (pos + EOCD_MIN_SIZE + commentLength == length) {
                    return pos;
                }
            }
        }
        return -1;
    }

    /** @return the zip comment that follows the End of Central Directory record */
    static byte[] readComment(RandomAccessFile file, long eocd) throws IOException {
        file.seek(eocd + 20);
        int commentLength = Short.reverseBytes(file.readShort()) & 0xffff;
        byte[] comment = new byte[commentLength];
        file.readFully(comment);
        return comment;
    }

    /**
     * @return the id-value pairs of the APK Signing Block (little-endian, positioned at the first
     * pair), or null when the APK has no signing block
     */
    static ByteBuffer findSigningBlock(RandomAccessFile file, long eocd) throws IOException {
        file.seek(eocd + 16);
        long centralDirOffset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
        if (centralDirOffset < 32 || centralDirOffset > eocd) {
            return null;
        }
        // Footer: uint64 size of block, then the 16-byte magic.
        byte[] footer = new byte[24];
        file.seek(centralDirOffset - 24);
        file.readFully(footer);
        ByteBuffer footerBuffer = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        long blockSize = footerBuffer.getLong(0);
        if (footerBuffer.getLong(8) != SIGNING_BLOCK_MAGIC_LO || footerBuffer.getLong(16) != SIGNING_BLOCK_MAGIC_HI) {
            return null;
        }
        long blockStart = centralDirOffset - blockSize - 8;
        if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8 || blockStart < 0) {
            return null;
        }
        byte[] block = new byte[(int) (blockSize + 8)];
        file.seek(blockStart);
        file.readFully(block);
        ByteBuffer buffer = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
        if (buffer.getLong(0) != blockSize) {
            return null;
        }
        // Pairs lie between the leading size field and the footer.
        buffer.position(8);
        buffer.limit(block.length - 24);
        return buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    static void close(RandomAccessFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }
    }
}

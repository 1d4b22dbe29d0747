package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel of an APK signed with scheme v2/v3. Such a signature covers the zip entries,
 * the central directory and the end record, but not the other id-value pairs of the APK Signing
 * Block; the channel is the UTF-8 value of the pair with id {@link #CHANNEL_BLOCK_ID}.
 */
public class V2ChannelReader {
    static final int CHANNEL_BLOCK_ID = 0x76756963;

    public static ChannalInfo readChannl(File apk, String packageName) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(apk, "r");
            long eocd = ChannelReaderUtil.findEndOfCentralDirectory(file);
            if (eocd < 0) {
                throw new IOException("not a zip archive: " + apk);
            }
            ByteBuffer pairs = ChannelReaderUtil.findSigningBlock(file, eocd);
            if (pairs == null) {
                throw new IOException("no APK Signing Block in " + apk);
            }
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                if (pairLength < 4 || pairLength > pairs.remaining()) {
                    throw new IOException("bad id-value pair length " + pairLength);
                }
                int id = pairs.getInt();
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new ChannalInfo(new String(value, StandardCharsets.UTF_8), null);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return new ChannalInfo(null, null);
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        } finally {
            ChannelReaderUtil.close(file);
        }
    }
}

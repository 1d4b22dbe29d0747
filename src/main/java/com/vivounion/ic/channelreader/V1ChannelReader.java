package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the channel of a v1-signed APK. A v1 signature covers neither the zip comment nor extra
 * files under META-INF, so the channel is written there: first the zip comment is looked at,
 * laid out as {@code <channel bytes, UTF-8><uint16 LE length of the channel><COMMENT_MAGIC>},
 * then the entry {@link #CHANNEL_ENTRY}, whose content is the channel (UTF-8, trimmed).
 */
public class V1ChannelReader {
    static final String COMMENT_MAGIC = "VUCHANNEL";
    static final String CHANNEL_ENTRY = "META-INF/vuchannel";

    public static ChannalInfo readChannel(File apk, String packageName) {
        try {
            String channel = readFromComment(apk);
            if (channel == null) {
                channel = readFromEntry(apk);
            }
            if (channel == null) {
                return new ChannalInfo(null, null);
            }
            return new ChannalInfo(channel, null);
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        }
    }

    private static String readFromComment(File apk) throws IOException {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(apk, "r");
            long eocd = ChannelReaderUtil.findEndOfCentralDirectory(file);
            if (eocd < 0) {
                throw new IOException("not a zip archive: " + apk);
            }
            byte[] comment = ChannelReaderUtil.readComment(file, eocd);
            byte[] magic = COMMENT_MAGIC.getBytes(StandardCharsets.US_ASCII);
            int magicStart = comment.length - magic.length;
            if (magicStart < 2) {
                return null;
            }
            for (int i = 0; i < magic.length; i++) {
                if (comment[magicStart + i] != magic[i]) {
                    return null;
                }
            }
            int length = (comment[magicStart - 2] & 0xff) | ((comment[magicStart - 1] & 0xff) << 8);
            int start = magicStart - 2 - length;
            if (start < 0) {
                throw new IOException("channel comment length " + length + " exceeds the comment");
            }
            return new String(comment, start, length, StandardCharsets.UTF_8);
        } finally {
            ChannelReaderUtil.close(file);
        }
    }

    private static String readFromEntry(File apk) throws IOException {
        ZipFile zip = new ZipFile(apk);
        try {
            ZipEntry entry = zip.getEntry(CHANNEL_ENTRY);
            if (entry == null) {
                return null;
            }
            InputStream in = zip.getInputStream(entry);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
            } finally {
                in.close();
            }
        } finally {
            zip.close();
        }
    }
}

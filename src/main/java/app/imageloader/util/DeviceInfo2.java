package app.imageloader.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String digest used by text.util.StringHelper.normalize. The shipped algorithm is not known from
 * its callers; this gives the MD5 of the UTF-8 bytes as 32 lower-case hex digits, the digest the
 * rest of the app uses for strings (ad.net.util.Md5Utils).
 */
public final class DeviceInfo2 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DeviceInfo2() {
    }

    /** Null in, null out; any other string, the empty one too, gives its 32-digit MD5. */
    public static String digest(String source) {
        if (source == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                out[i * 2] = HEX[(hash[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[hash[i] & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime has MD5.
            throw new IllegalStateException(e);
        }
    }
}

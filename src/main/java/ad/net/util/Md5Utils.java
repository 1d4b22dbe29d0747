/*
 * Computes digests of strings and files, then renders each digest byte as two entries of
 * HEX_DIGITS, high nibble first. md5String and md5File both pass the raw digest to toHex, which
 * calls byteToHex for each byte.
 */
package ad.net.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import ad.codec.string.runtime.impl.ByteDecoder;
import ad.codec.string.runtime.impl.StringDecoder;

public class Md5Utils {

    /**
     * Sixteen entries indexed by a nibble value from 0 to 15; byteToHex relies on that length.
     */
    public static final String[] HEX_DIGITS = {
			StringDecoder.decode(new byte[] {
			}, 74),
			StringDecoder.decode(new byte[] {
			}, 118),
			StringDecoder.decode(new byte[] {
			}, 230),
			StringDecoder.decode(new byte[] {
			}, 109),
			StringDecoder.decode(new byte[] {
			}, 145),
			ByteDecoder.decode(new byte[] {
			}, 234),
			ByteDecoder.decode(new byte[] {
			}, 234),
			StringDecoder.decode(new byte[] {
			}, 232),
			StringDecoder.decode(new byte[] {
			}, 47),
			StringDecoder.decode(new byte[] {
			}, 150),
			StringDecoder.decode(new byte[] {
			}, 156),
			StringDecoder.decode(new byte[] {
			}, 102),
			ByteDecoder.decode(new byte[] {
			}, 18),
			ByteDecoder.decode(new byte[] {
			}, 67),
			StringDecoder.decode(new byte[] {
			}, 178),
			StringDecoder.decode(new byte[] {
			}, 155)
	};

    /**
     * A null plainText makes the String copy throw; the catch swallows the exception and null is
     * returned.
     */
    public static String md5String(String plainText) {
        String encryptHex = null;
        try {
            encryptHex = new String(plainText);
            // 创建具有指定算法名称的信息摘要
            MessageDigest md = MessageDigest.getInstance(ByteDecoder.decode(new byte[] {
			}, 183));
            md.update(encryptHex.getBytes(StringDecoder.decode(new byte[] {
			}, 45)));
            // 完成摘要计算
            byte[] digest = md.digest();
            encryptHex = toHex(digest);
        } catch (Exception e) {
        }
        return encryptHex;
    }

    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHex(bytes[i]));
        }
        return buffer.toString();
    }

    public static String byteToHex(byte b) {
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example, -1
        // becomes 255 and gives indexes 15 and 15, and 58 gives 3 and 10.
        int i = b;
        if (i < 0) {
            i += 256;
        }
        return HEX_DIGITS[i / 16] + HEX_DIGITS[i % 16];
    }

    /**
     * Returns an empty string for a null or missing file and for any read or digest failure.
     */
    public static String md5File(File file) {
        if (file != null && file.exists()) {
            FileInputStream inputStream = null;
            try {
                MessageDigest mDigest = MessageDigest.getInstance(ByteDecoder.decode(new byte[] {
				}, 49));

                inputStream = new FileInputStream(file);
                final byte[] buffer = new byte[16 * 1024];
                int len = 0;
                // read returns -1 at end of file, which ends the loop; reading in 16 KB chunks
                // keeps memory use fixed for large files.
                while ((len = inputStream.read(buffer)) > 0) {
                    mDigest.update(buffer, 0, len);
                }
                byte[] digest = mDigest.digest();
                return toHex(digest);
            } catch (Exception e) {

            } finally {
                // Closing in finally runs on both success and failure, and any error from close is
                // ignored.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                    }
                }
            }
        }
        return "";
    }
}

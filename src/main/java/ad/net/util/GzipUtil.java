/*
 * Decompresses a gzip-encoded byte array completely in memory.
 */
package ad.net.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
    /** 对byte[]进行gzip解压 */
    public static byte[] gunzip(byte[] data) {
        // Null or empty input is returned as it is, without a decompression attempt.
        if (data == null || data.length == 0) {// 判断是否为空
            return data;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        GZIPInputStream gzipInputStream = null;
        // ret stays null when the data is not valid gzip or is truncated, so a null result signals
        // failure, distinct from the empty-input case.
        byte[] ret = null;
        try {
            gzipInputStream = new GZIPInputStream(bis);
            int len;
            while ((len = gzipInputStream.read(b)) != -1) {// 循环取出
                bos.write(b, 0, len);
            }
            bos.flush();
            ret = bos.toByteArray();
            gzipInputStream.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally covers the exception path; closing an already closed stream
            // has no further effect.
            try {
                if (gzipInputStream != null) {
                    gzipInputStream.close();
                }
                bis.close();
                bos.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return ret;
    }
}

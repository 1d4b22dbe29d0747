package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the login/pay SDK.
 */
public class FileUtils {

    /**
     * Writes the whole stream into the target file, replacing what it held.
     *
     * @param closeInput whether the input stream is closed here once copied (callers whose
     *                   stream is owned by someone else pass false)
     * @return true when every byte was written
     */
    public static boolean copyToFile(InputStream in, File target, boolean closeInput) {
        if (in == null || target == null) {
            return false;
        }
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(target, false)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                out.getFD().sync();
            }
            return true;
        } catch (IOException e) {
            LOG.e("FileUtils", "copy to " + target + " failed", e);
            return false;
        } finally {
            if (closeInput) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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

    /**
     * @param algorithm a MessageDigest name ("MD5", "SHA-256" ...)
     * @return the file's digest in lower-case hex, or null when it cannot be read
     */
    public static String digest(File file, String algorithm) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LOG.e("FileUtils", "digest of " + file + " failed", e);
            return null;
        }
    }

    /** Deletes the file, or the directory with everything in it. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete()) {
            LOG.d("FileUtils", "could not delete " + file);
        }
    }
}

/*
 * Computes hex digests of a file's contents or of a byte array, and holds small helpers for empty
 * checks and for reading a path list out of this class's loader. Both digest methods feed their
 * raw digest bytes through toHex, which renders each byte as uppercase hex. Failures are logged
 * through SecBoxLog and returned as an empty string rather than thrown. The algorithm names are
 * not literals but come from OOooOO0.OOo0o0O and OOo0o0O.OOo0o0O calls.
 */
package com.vivo.secboxsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class Digests {
    /**
     * Returns the uppercase hex digest of the file's bytes, or "" when the argument is not a
     * regular file or any Exception occurs while opening or reading it. The file is read in
     * 20480-byte chunks and each chunk goes to the digest, so large files are never held in memory
     * whole. An empty file leaves the loop at once and yields the digest of no input.
     */
    public static String digestFile(File file) {
        MessageDigest messageDigest = null;
        FileInputStream fileInputStream = null;
        byte[] buffer = new byte[20480];
        if (file.isFile()) {
            try {
                messageDigest = MessageDigest.getInstance(OOooOO0.OOo0o0O(new byte[0], 17));
                fileInputStream = new FileInputStream(file);
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    messageDigest.update(buffer, 0, read);
                }
            } catch (Exception e) {
                // Any Exception, including an unknown algorithm or a failed read, ends here: the
                // stream is closed if it was opened, and the caller gets "" instead of a partial
                // digest.
                SecBoxLog.logErrorWithCause(OOooOO0.OOo0o0O(new byte[0], 11), new StringBuilder(OOooOO0.OOo0o0O(new byte[0], 44)).append(e.getMessage()).toString(), e);
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException closeError) {
                        SecBoxLog.logErrorWithCause(OOo0o0O.OOo0o0O(new byte[0], 103), new StringBuilder(OOooOO0.OOo0o0O(new byte[0], 152)).append(closeError.getMessage()).toString(), closeError);
                    }
                }
                return "";
            } catch (Throwable error) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException closeError) {
                        SecBoxLog.logErrorWithCause(OOo0o0O.OOo0o0O(new byte[0], 17), new StringBuilder(OOo0o0O.OOo0o0O(new byte[0], 175)).append(closeError.getMessage()).toString(), closeError);
                    }
                }
                throw error;
            }
            // The success path has to close the stream itself, because neither catch block runs
            // when reading finishes normally.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    SecBoxLog.logErrorWithCause(OOo0o0O.OOo0o0O(new byte[0], 231), new StringBuilder(OOooOO0.OOo0o0O(new byte[0], 182)).append(closeError.getMessage()).toString(), closeError);
                }
            }
            return toHex(messageDigest.digest());
        }
        return "";
    }

    /**
     * Digests the whole array in one update and returns it as uppercase hex, using an algorithm
     * name from OOo0o0O.OOo0o0O that may differ from the one digestFile uses. An unknown algorithm
     * and any other Exception are logged separately, and both give "".
     */
    public static String digestBytes(byte[] data) {
        try {
            MessageDigest instance = MessageDigest.getInstance(OOo0o0O.OOo0o0O(new byte[0], 4));
            instance.update(data);
            return toHex(instance.digest());
        } catch (NoSuchAlgorithmException e) {
            SecBoxLog.logErrorWithCause(OOo0o0O.OOo0o0O(new byte[0], 108), new StringBuilder(OOo0o0O.OOo0o0O(new byte[0], 55)).append(e.getMessage()).toString(), e);
            return "";
        } catch (Exception e) {
            SecBoxLog.logErrorWithCause(OOooOO0.OOo0o0O(new byte[0], 225), new StringBuilder(OOo0o0O.OOo0o0O(new byte[0], 42)).append(e.getMessage()).toString(), e);
            return "";
        }
    }

    public static boolean isEmptyString(String text) {
        return text == null || text.length() == 0;
    }

    // Extracts the path list from the class loader's string form.
    public static String[] getClassLoaderPaths() {
        ClassLoader classLoader = Digests.class.getClassLoader();
        if (classLoader == null) {
            return null;
        }
        String loaderDescription = classLoader.toString();
        int indexOf = loaderDescription.indexOf(OOo0o0O.OOo0o0O(new byte[0], 213));
        if (indexOf != -1) {
            return loaderDescription.substring(indexOf).replace(OOooOO0.OOo0o0O(new byte[0], 89), "").replaceAll(OOo0o0O.OOo0o0O(new byte[0], 145), "").split(OOooOO0.OOo0o0O(new byte[0], 102));
        }
        return null;
    }

    public static boolean isEmptyBytes(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * Each byte is masked with 255 so negative bytes become 0 to 255; for example -1 gives "ff"
     * and 10 gives "a". A one-digit result such as "a" has an extra string appended ahead of it.
     * The joined text is uppercased at the end, so "ff" is returned as "FF".
     */
    private static String toHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() == 1) {
                stringBuffer.append(OOooOO0.OOo0o0O(new byte[0], 96));
            }
            stringBuffer.append(hex);
        }
        return stringBuffer.toString().toUpperCase();
    }
}

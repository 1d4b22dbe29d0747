/*
 * Resolves the app's cache and private directories and reads and writes whole files inside them;
 * most directory getters create their directory when it is missing. The getters build on each
 * other: getNamedFileDir and getItemDir sit under getRootCacheDir, which sits under the external
 * cache directory or, when that is unavailable, the internal one. Lookups by URL hash the key and
 * count a hit only when both a marker file and its data file exist, and they refresh both
 * modification times. The writers differ: writeBytesAtomically replaces an existing target through
 * a temp file and a rename, while writeBytes and writeFile overwrite in place.
 */
package ad.net.util;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

import ad.net.sdk.mediation.core.app.AppHolder;
import ad.net.core.sdk.common.encoding.CharsetHolder;
import ad.strings.codec.runtime.decoder.ByteDecoder;
import ad.strings.codec.runtime.decoder.StringDecoder;

public class CacheFileUtil {
    /**
     * Log tag shared by the error and debug log calls in this class.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, 220);

    /**
     * Builds a named subdirectory of the application context's internal cache directory and
     * creates it with any missing parents when it does not exist yet.
     */
    public static File getContextCacheDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 127));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Same pattern as getContextCacheDir with a different subdirectory name, so temp files and
     * cache files stay apart under one internal cache root.
     */
    public static File getContextTempDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 229));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * getExternalCacheDir returns null when shared storage is not available, and in that case the
     * internal cache directory is used instead; both come from the context held by AppHolder.
     */
    public static File getExternalOrInternalCacheDir() {
        File cacheDir = AppHolder.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File file = AppHolder.getInstance().getContext().getApplicationContext().getCacheDir();
        if (cacheDir == null) {
            return file;
        }
        return cacheDir;
    }

    /**
     * Unlike the neighbouring getters, this one never creates the directory, so callers must check
     * for it or create it before writing into it.
     */
    public static File getAppCacheDir() {
        return new File(AppHolder.getInstance().getContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 233));
    }

    public static File getDefaultCacheDir() {
        File file = new File(AppHolder.getInstance().getContext().getCacheDir(), ByteDecoder.decode(new byte[]{}, 221));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Context.getDir with MODE_PRIVATE returns an app-private directory and creates it when
     * needed, which is why no mkdirs step follows.
     */
    public static File getPrivateDir() {
        File file = AppHolder.getInstance().getContext()
                .getDir(ByteDecoder.decode(new byte[]{}, 136), Context.MODE_PRIVATE);
        return file;
    }

    /**
     * Subdirectory of getPrivateDir, created when missing.
     */
    public static File getDataDir() {
        File dir = new File(getPrivateDir(), StringDecoder.decode(new byte[]{}, 17));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Directory for files looked up by a caller-supplied name through getCachedFileByName, placed
     * under getRootCacheDir and created when missing.
     */
    public static File getNamedFileDir() {
        File dataDir = getRootCacheDir();
        if (dataDir == null) {
            return null;
        }
        File dir = new File(dataDir, StringDecoder.decode(new byte[]{}, 160));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Root of the external-or-internal cache tree that getNamedFileDir and getItemDir build on.
     */
    public static File getRootCacheDir() {
        File dir = new File(getExternalOrInternalCacheDir(), StringDecoder.decode(new byte[]{}, 251));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Directory that holds the URL-keyed entries read by getCachedFile: one data file named by the
     * hash plus one marker file beside it.
     */
    public static File getItemDir() {
        File dir = new File(getRootCacheDir(), StringDecoder.decode(new byte[]{}, 54));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Both this method and getHashedName return the same Md5Utils digest of the key.
     */
    public static String getHashedKey(String key) {
        return Md5Utils.md5String(key);
    }

    /**
     * getCachedFile uses this digest as the on-disk name for a URL.
     */
    public static String getHashedName(String key) {
        return Md5Utils.md5String(key);
    }

    /**
     * Returns a File inside getNamedFileDir even when no such file exists yet, so callers must
     * check exists(). Null means an empty name, a missing directory, or an exception.
     */
    public static File getCachedFileByName(String fileName) {
        try {
            File cacheDir = getNamedFileDir();
            if (TextUtils.isEmpty(fileName)
                    || cacheDir == null
                    || !cacheDir.exists()) {
                return null;
            }
            File file = new File(cacheDir, fileName);
            if (file.exists()) {
                // Only an existing file gets its modification time set to now, which records its
                // most recent lookup.
                file.setLastModified(System.currentTimeMillis());
            }
            return file;
        } catch (Exception e) {
            // Any exception is logged and turned into a null result.
            LogUtil.logErrorWithCause(TAG, ByteDecoder.decode(new byte[]{}, 6), e);
        }
        return null;
    }

    /**
     * Returns null on a miss, on an empty hash, or on any exception. Example: a URL hashing to h
     * is a hit only when both the marker named h plus its suffix and the data file h exist in
     * getItemDir.
     */
    public static File getCachedFile(String url) {
        try {
            File cacheDir = getItemDir();
            String hashedName = getHashedName(url);
            if (TextUtils.isEmpty(hashedName)) {
                return null;
            }
            // 标记文件和数据文件都存在时才算命中，只有标记文件时删除标记文件
            File cacheFlagFile = new File(cacheDir, hashedName + StringDecoder.decode(new byte[]{}, 91));
            File file = new File(cacheDir, hashedName);
            if (!cacheFlagFile.exists()) {
                return null;
            }
            if (!file.exists()) {
                cacheFlagFile.delete();
                return null;
            } else {
                // Setting lastModified on both the data file and the marker records this lookup on
                // the whole entry.
                file.setLastModified(System.currentTimeMillis());
                cacheFlagFile.setLastModified(System.currentTimeMillis());
                LogUtil.logFormatted(TAG, StringDecoder.decode(new byte[]{}, 210), file.getName());
                return file;
            }
        } catch (Exception e) {
            LogUtil.logErrorWithCause(TAG, ByteDecoder.decode(new byte[]{}, 70), e);
            return null;
        }
    }

    /**
     * Copies the stream to destFile in 16 KB chunks and creates missing parent directories first.
     * It returns false on null arguments, on a parent that cannot be created, or on any Throwable.
     * After the null check, both streams are closed on every path, including the caller's
     * inputStream.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File destFile) {
        if (inputStream == null || destFile == null) {
            return false;
        }
        boolean isSuccessful = false;
        OutputStream fos = null;
        try {
            File parentFile = destFile.getParentFile();
            // getParentFile is null for a bare file name, so there is no directory to create.
            if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
                fos = new FileOutputStream(destFile);
                byte[] buff = new byte[16 * 1024];
                int count;
                // The loop ends when read returns -1 at the end of the stream.
                while ((count = inputStream.read(buff)) > 0) {
                    fos.write(buff, 0, count);
                }
                isSuccessful = true;
            }
        } catch (Throwable e) {
            GDTLogger.d(String.format(StringDecoder.decode(new byte[]{}, 201), destFile.getAbsolutePath()));
        } finally {
            closeQuietly(inputStream);
            closeOutputQuietly(fos);
        }
        return isSuccessful;
    }

    /**
     * Returns false when src is missing or cannot be opened for the copy; copyStreamToFile closes
     * the FileInputStream it is given.
     */
    public static boolean moveFile(File src, File dst) {
        if (src == null || dst == null || !src.exists()) {
            return false;
        }
        boolean moveSuccessful = src.renameTo(dst);
        if (moveSuccessful) {
            return true;
        }
        try {
            return copyStreamToFile(new FileInputStream(src), dst); // 退化到流移动，适合不同分区移动文件的情况
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * Encodes with CharsetHolder.Return_NAME and delegates to writeBytesAtomically. A null or
     * empty string writes nothing and leaves any existing file as it was. Write errors propagate
     * to the caller.
     */
    public static void writeString(File file, String str) throws Exception {
        if (file == null || TextUtils.isEmpty(str)) {
            return;
        }
        writeBytesAtomically(file, str.getBytes(CharsetHolder.Return_NAME));
    }

    /**
     * Uses the same encoding as writeString but overwrites the file in place through writeBytes
     * and reports the outcome as a boolean.
     */
    public static boolean writeText(File file, String text) {
        if (file == null || TextUtils.isEmpty(text)) {
            return false;
        }
        return writeBytes(file, text.getBytes(CharsetHolder.Return_NAME));
    }

    /**
     * Returns true only after write, flush and close all succeed; an IOException yields false.
     * Null data returns false, but an empty array truncates the file to zero bytes and returns
     * true.
     */
    public static boolean writeBytes(File file, byte[] data) {
        if (file == null || data == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            fos.close();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Decodes with the same charset the string writers use, so text from writeString or writeText
     * reads back unchanged; it returns null whenever readBytes does.
     */
    public static String readString(File file) {
        byte[] data = readBytes(file);
        if (data != null) {
            return new String(data, CharsetHolder.Return_NAME);
        }
        return null;
    }

    /**
     * Null or empty data is a no-op, so this method never writes a zero-length file. The close in
     * finally releases the handle even when the write throws, and IO errors propagate.
     */
    public static void writeFile(File file, byte[] data) throws Exception {
        if (file == null || data == null || data.length == 0) {
            return;
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(data);
            bos.flush();
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
    }

    /**
     * Creates missing parent directories, then writes. A new target is written directly, while an
     * existing one is replaced from a temp file.
     */
    public static void writeBytesAtomically(File file, byte[] data) throws Exception {
        if (file == null || data == null || data.length == 0) {
            return;
        }
        File parentDir = file.getParentFile();
        if (parentDir != null) {
            parentDir.mkdirs();
        }
        if (file.exists()) {
            // 先写入临时文件，再重命名覆盖目标文件
            String toFileName = file.getName() + ByteDecoder.decode(new byte[]{}, 16) + Thread.currentThread().getName()
                    + StringDecoder.decode(new byte[]{}, 62) + System.nanoTime();
            // Placing the temp file in the target's own directory keeps the rename on one
            // filesystem.
            File tempFile = new File(parentDir, toFileName);
            writeFile(tempFile, data);
            tempFile.renameTo(file);
        } else {
            writeFile(file, data);
        }
    }

    /**
     * Sizes the buffer with available() and fills it with a single read call. Returns null when
     * the file is null or missing, or when an IOException occurs.
     */
    public static byte[] readBytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] data = new byte[fis.available()];
            fis.read(data);
            return data;
        } catch (IOException e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Ignores null and swallows any close exception, so finally blocks can call it without
     * replacing the method's own result.
     */
    public static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Output-stream counterpart of closeQuietly with the same null and exception handling.
     */
    public static void closeOutputQuietly(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opening a java.util.zip.ZipFile reads the archive's central directory, so a file that cannot
     * be opened as a zip archive lands in the catch and returns false. The archive is closed at
     * once.
     */
    public static boolean isValidZip(File file) {
        try {
            new ZipFile(file).close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}

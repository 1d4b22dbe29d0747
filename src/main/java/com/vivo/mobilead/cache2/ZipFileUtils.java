/*
 * Extracts a zip stream into a directory and deletes files or trees, either directly or on a
 * background thread. unzip drives extraction. It uses mkdirs to build missing parent chains from
 * the outermost down and createFile to make each output file. deleteRecursive removes a tree
 * depth-first, and deleteAsync runs it under the class lock so background deletions happen one at
 * a time. Failures are logged or reported through boolean results rather than thrown.
 */
package com.vivo.mobilead.cache2;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import strguard.runtime.codec.text.decoder.PrimaryStringDecoder;
import strguard.runtime.codec.text.decoder.SecondaryStringDecoder;

public class ZipFileUtils {

    /**
     * Unlike CacheIoUtils.closeQuietly, this swallows every Throwable, RuntimeExceptions included.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Throwable ignored) {
        }
    }

    public static void deleteAsync(final String path) {
        ThreadUtils.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // A null or empty path does nothing.
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }

                    // Locking on the class keeps two deleteAsync tasks from walking trees at the
                    // same time.
                    synchronized (ZipFileUtils.class) {
                        deleteRecursive(new File(path));
                    }

                } catch (Throwable t) {
                    String msg = t.getMessage();
                    VADLog.e(SecondaryStringDecoder.decode(new byte[]{}, 247),
                            msg);
                }
            }
        });
    }

    /**
     * Returns false, without error, when the file already exists. The result of mkdirs is not
     * checked, so a missing parent shows up as an IOException from createNewFile.
     */
    private static boolean createFile(File file) throws IOException {
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            mkdirs(parentFile);
        }
        boolean result = false;
        try {
            result = file.createNewFile();
        } catch (IOException e) {
            throw e;
        }
        return result;
    }

    /**
     * Returns true only when every entry has been read to the end. An exception or a rejected
     * entry name gives false, and files already written stay on disk.
     */
    public static boolean unzip(String dirPath, InputStream inputStream) {
        File zipFile = new File(dirPath);
        boolean result = false;
        OutputStream out = null;
        ZipInputStream inZip = null;
        try {
            if (!zipFile.exists()) {
                mkdirs(zipFile);
            }
            // Each output path is this prefix followed by the entry name.
            String outPath = zipFile.getAbsolutePath() + SecondaryStringDecoder.decode(new byte[]{}, 176);
            // The ZipInputStream constructor that takes a Charset for entry names exists only from
            // API 24; older versions use the default name decoding.
            if (Build.VERSION.SDK_INT >= 24) {
                Charset entryCharset = Charset.forName(PrimaryStringDecoder.decode(new byte[]{}, 84));
                inZip = new ZipInputStream(inputStream, entryCharset);
            } else {
                inZip = new ZipInputStream(inputStream);
            }
            ZipEntry zipEntry = null;
            String szName = "";

            // The buffer holds 20 KB, but each read asks for at most 4 KB.
            byte[] buf = new byte[1024 * 20];
            int len = 0; // 每个ZipEntry的读取长度

            //遍历zip文件
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                File file = new File(outPath + szName);

                // Reject entries whose name contains the forbidden sequence
                if (zipEntry.getName().contains(SecondaryStringDecoder.decode(new byte[]{}, 247))) {
                    if (out != null) {
                        try {
                            out.flush();
                        } catch (Exception e) {
                        }
                        closeQuietly(out);
                    }
                    closeQuietly(inZip);
                    return result;
                }

                if (zipEntry.isDirectory()) {
                    mkdirs(file);
                } else {
                    try {
                        // An existing file is deleted first so createFile starts from an empty
                        // file.
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                    }

                    createFile(file);
                    out = new FileOutputStream(file);
                    while (true) {
                        len = inZip.read(buf, 0, 1024 * 4);
                        // a single zero-length read is retried once before giving up
                        if (len == 0) {
                            len = inZip.read(buf, 0, 1024 * 4);
                        }
                        if (len < 0) {
                            break;
                        }
                        // A second zero-length read in a row counts as a stalled stream. The
                        // IOException is caught below, logged, and unzip returns false.
                        if (len == 0) {
                            closeQuietly(out);
                            throw new IOException(SecondaryStringDecoder.decode(new byte[]{}, 61));
                        } else {
                            out.write(buf, 0, len);
                        }
                    }
                    // out still points to this closed stream, so the finally block flushes and
                    // closes it again with errors ignored.
                    closeQuietly(out);
                }
            }
            result = true;
        } catch (Exception e) {
            VADLog.e(SecondaryStringDecoder.decode(new byte[]{}, 255),
                    e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception e) {
                }
                closeQuietly(out);
            }
            if (inZip != null) {
                closeQuietly(inZip);
            }
        }
        return result;
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty one.
     * Each delete result is ignored, so anything left behind goes unreported.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }

        if (fileOrDirectory.isDirectory()) {
            File[] child = fileOrDirectory.listFiles();
            if (child != null && child.length > 0)
                for (File file : child) {
                    deleteRecursive(file);
                }
        }

        fileOrDirectory.delete();
    }

    /**
     * Pushes each missing directory nearest-first, then pops so the outermost is created first.
     * For example, if only /a exists, /a/b/c pushes c then b, and b is made before c. Returns true
     * when nothing is missing, and false on a failed mkdir or an exception.
     */
    private static boolean mkdirs(File dir) {
        try {
            boolean result = true;

            Stack<File> dirs = new Stack<>();
            while (dir != null && !dir.exists()) {
                dirs.push(dir);
                dir = dir.getParentFile();
            }
            // once one mkdir fails, the remaining directories are not attempted
            while (dirs.size() > 0) {
                File temp = dirs.pop();
                if (!result) {
                    result = false;
                } else result = temp.mkdir();
            }
            return result;
        } catch (Exception ignored) {
        }
        return false;
    }

}

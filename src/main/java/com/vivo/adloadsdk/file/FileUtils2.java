/*
 * Unpacks plugin archives and manages their files on disk. unzipToDir creates the target
 * directories, walks the zip entries, and passes each entry under the chosen prefix to
 * extractEntry. extractEntry opens the entry stream and lets writeStreamToFile copy it into a
 * file, and each step closes the stream it opened. deleteRecursively removes a file or a whole
 * directory tree, and isPluginFileExists checks whether the path in a task's url field is on disk.
 */
package com.vivo.adloadsdk.file;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import protection.strings.decoder.impl.cipher.PrimaryStringDecoder;

public class FileUtils2 {
    // Extracts the entries below the given directory prefix, flattened into targetDir.
    public static String unzipToDir(File file, String targetDirName, String targetParent) throws IOException {
        // mkdir is used rather than mkdirs, so the parent of targetParent must already exist.
        // Entries keep only the name after their last separator, so same-named files from
        // different subfolders overwrite each other and the later entry wins.
        File targetParentDir = new File(targetParent);
        if (!targetParentDir.exists())
            targetParentDir.mkdir();
        File targetDir = new File(targetParent, targetDirName);
        if (!targetDir.exists())
            targetDir.mkdir();
        ZipFile zipFile = null;
        String path;
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                // Only entries whose name starts with the fixed prefix followed by targetDirName
                // are extracted, and all others are skipped.
                if (zipEntry.getName().startsWith(PrimaryStringDecoder.decode(new byte[]{}, 251) + targetDirName)) {
                    // The file name is the text after the last separator. When the separator is
                    // missing or sits at index 0, lastIndexOf gives -1 or 0 and the entry is
                    // skipped.
                    int len = zipEntry.getName().lastIndexOf(PrimaryStringDecoder.decode(new byte[]{}, 60));
                    if (len > 0) {
                        extractEntry(zipFile, zipEntry, targetDir, zipEntry.getName().substring(len + 1, zipEntry.getName().length()));
                    }
                }
            }
            path = targetDir.getPath();
        } catch (Throwable e) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e1) {
                    AdLogger.error(PrimaryStringDecoder.decode(new byte[]{}, 112), PrimaryStringDecoder.decode(new byte[]{}, 24), e1);
                }
            }
            throw e;
        }
        // zipFile is non-null here because the constructor succeeded. A close failure at this
        // point is only logged, and the path is still returned.
        try {
            zipFile.close();
        } catch (IOException e) {
            AdLogger.error(PrimaryStringDecoder.decode(new byte[]{}, 86), PrimaryStringDecoder.decode(new byte[]{}, 23), e);
        }
        return path;
    }


    /**
     * Works depth-first, deleting children before their directory because File.delete fails on a
     * non-empty directory. Null or missing files are ignored, and delete results are not checked,
     * so a partial removal goes unnoticed.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists())
            return;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the directory cannot be read, and then only deleting the
            // directory itself is tried.
            if (children != null && children.length > 0) {
                for (int i = 0; i < children.length; i++) {
                    deleteRecursively(children[i]);
                }
            }
        } else {
            if (!file.exists())
                return;
        }
        file.delete();
    }

    /**
     * Copies the stream into targetParent/targetName in 8192-byte chunks, replacing any existing
     * file. It closes only the output it opened and leaves inputStream for the caller to close.
     */
    public static void writeStreamToFile(File targetParent, String targetName, InputStream inputStream)
            throws IOException {
        BufferedOutputStream os = null;
        try {
            File file = new File(targetParent, targetName);
            os = new BufferedOutputStream(new FileOutputStream(file));
            BufferedInputStream in = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[8192];
            int len;
            // Loops until read returns -1 at the end of the stream.
            while ((len = in.read(buffer, 0, 8192)) >= 0) {
                os.write(buffer, 0, len);
            }
        } finally {
            if (os != null) {
                // Closing the BufferedOutputStream flushes its last buffered bytes, and without it
                // the tail of the file would be lost.
                os.close();
            }
        }
    }

    /**
     * Owns the entry stream and closes it in finally, even when the copy throws.
     */
    public static void extractEntry(ZipFile zipFile, ZipEntry zipEntry, File targetParent, String targetName) 
            throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = zipFile.getInputStream(zipEntry);
            writeStreamToFile(targetParent, targetName, inputStream);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Treats task.url as a local file path. A null task or null url throws NullPointerException.
     */
    public static boolean isPluginFileExists(DownloadTask task) {
        return new File(task.url).exists();
    }
}

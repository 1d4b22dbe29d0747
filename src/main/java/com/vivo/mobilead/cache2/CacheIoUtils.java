/*
 * Holds the one charset that LineReader accepts, plus two file helpers. One closes a stream and
 * drops checked failures; the other empties a directory tree depth-first.
 */
package com.vivo.mobilead.cache2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import strguard.runtime.codec.text.decoder.PrimaryStringDecoder;
import strguard.runtime.codec.text.decoder.SecondaryStringDecoder;

public final class CacheIoUtils {
    /**
     * LineReader's constructor rejects any charset that is not equal to this one.
     */
    public static final Charset charset = Charset.forName(PrimaryStringDecoder.decode(new byte[]{}, 28));

    public CacheIoUtils() {
    }

    /**
     * A null argument does nothing. RuntimeExceptions from close propagate; checked exceptions are
     * dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }

        }
    }


    /**
     * Deletes everything inside dir but leaves dir itself. The first child that cannot be deleted
     * aborts with an IOException, and its later siblings stay in place.
     */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read.
        if (files == null) {
            throw new IOException(PrimaryStringDecoder.decode(new byte[]{}, 24) + dir);
        } else {
            File[] children = files;
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                File child = children[i];
                // A directory has to be emptied first, because File.delete fails on a non-empty
                // directory.
                if (child.isDirectory()) {
                    deleteContents(child);
                }

                if (!child.delete()) {
                    throw new IOException(SecondaryStringDecoder.decode(new byte[]{}, 112) + child);
                }
            }

        }
    }

    static {
        // Charset.forName throws if the named charset is unsupported, so class initialization
        // fails at once in that case.
        Charset.forName(SecondaryStringDecoder.decode(new byte[]{}, 36));
    }

}

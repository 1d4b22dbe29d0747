/*
 * Caches whole file contents by path. getBytes finds or creates an Entry under the cache lock but
 * loads outside it, so a slow read blocks only callers of the same path, whose Entry lock makes a
 * successful read happen at most once.
 */
package com.zk.adengine.bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class ByteCache {
    public HashMap<String, Entry> cache = new HashMap<String, Entry>();

    public synchronized void clear() {
        cache.clear();
    }

    public byte[] getBytes(String path) {
        Entry entry;
        synchronized (this) {
            entry = cache.get(path);
            if (entry == null) {
                entry = new Entry(path);
                cache.put(path, entry);
            }
        }
        return entry.load();
    }

    public class Entry {
        public String path;
        public byte[] data;

        public Entry(String path) {
            this.path = path;
        }

        public synchronized byte[] load() {
            // A failed read leaves data null, so the next call tries the file again.
            if (data != null) return data;
            FileInputStream in = null;
            try {
                File file = new File(path);
                in = new FileInputStream(file);

                int size = (int)file.length();
                int curr = 0;
                int len = 0;

                data = new byte[size];

                while (curr < size) {
                    len = in.read(data, curr, size - curr);
                    // If the stream ends early, the rest of the array stays zero and is still
                    // returned.
                    if (len == -1) break;
                    curr += len;
                }
            }
            catch (Exception e) {
                data = null;
            }
            finally {
                if (in != null) {
                    try {
                        in.close();
                    }
                    catch (IOException e) { }
                }
            }

            return data;
        }
    }
}

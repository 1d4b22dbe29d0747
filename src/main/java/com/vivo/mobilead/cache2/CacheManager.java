/*
 * Keeps downloaded ad material in three disk LRU caches under the app cache directory (images, ad
 * files, videos), plus a plain directory of files tracked by an in-memory LRU map from file name
 * to absolute path. Each entry is keyed by hashKey(url), a hex digest of the URL, so the put, has,
 * get and path methods all agree on one key per URL. init must run before use: until openCache has
 * set a field, image lookups return null or 1 and has-checks return false. Image reads open a
 * snapshot, decode stream 0 with BitmapFactory and close stream then snapshot; writes go through
 * writeStream, which commits an editor. Async loading runs LoadTask on RequestExecutor and posts
 * results back to the main thread.
 */
package com.vivo.mobilead.cache2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.bridge.AdActionListener;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LoadTask;
import com.vivo.mobilead.util.RequestExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class CacheManager {


    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, so the
     * one instance is created lazily and exactly once under class-initialization locking.
     */
    public static class SingletonHolder {

        private static final CacheManager INSTANCE = new CacheManager();

        public static CacheManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The constructor opens nothing; every cache field stays null until init is called with a
     * Context.
     */
    private CacheManager() { }

    public static CacheManager getInstance() {
        return SingletonHolder.getInstance();
    }

    // 图片缓存
    private DiskLruCache imageCache;
    // 广告文件缓存
    private DiskLruCache adCache;
    // 视频文件缓存
    private DiskLruCache videoCache;

    // 文件名 -> 文件绝对路径
    private LruCache<String, String> pathCache;

    /**
     * Directory of the type 4 cache, set by openCache; saveToDir and getCachedPath build file
     * paths as this directory, a separator and the hashed key.
     */
    private File cacheDir;

    /**
     * Finds an inSampleSize for the cached image by decoding only its bounds, so no pixels are
     * loaded. Example: a 1080x720 image fitted to 300x300 gives widthScale floor(3.6)=3 and
     * heightScale floor(2.4)=2, and the smaller, 2, is returned. The result is 1 for an empty URL,
     * a zero fit box, an unopened cache, a missing entry, an error, or any scale below 2.
     */
    public int getSampleSize(String url, float fitWidth, float fitHeight) {
        if (!TextUtils.isEmpty(url)) {

            if (fitWidth == 0 && fitHeight == 0) {
                return 1;
            }

            if (imageCache == null) {
                VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 123));
                return 1;
            }

            DiskLruCache.Snapshot snapshot = null;
            InputStream inputStream = null;
            try {
                String cacheKey = hashKey(url);
                snapshot = imageCache.get(cacheKey);
                if (snapshot != null) {
                    inputStream = snapshot.getInputStream(0);
                    //首先不加载图片,仅获取图片尺寸
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, options);
                    // A zero fit value yields a scale of 1, and because the minimum is taken, the
                    // result is then 1. If the bounds decode fails, BitmapFactory leaves outWidth
                    // and outHeight at -1, giving a negative scale that the check below turns into
                    // 1.
                    int widthScale = fitWidth == 0 ? 1 : (int) Math.floor(options.outWidth / fitWidth);
                    int heightScale = fitHeight == 0 ? 1 : (int) Math.floor(options.outHeight / fitHeight);
                    // Taking the smaller scale keeps the decoded image at least as large as the
                    // fit box on both axes.
                    int sampleSize = Math.min(widthScale, heightScale);
                    if (sampleSize > 1) {
                        return sampleSize;
                    }
                }
            } catch (Exception e) {
                VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 73) + e.getMessage());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 149) + e.getMessage());
                    }
                }
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                        VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 180) + e.getMessage());
                    }
                }
            }
        }
        return 1;
    }

    /**
     * Decodes the cached image at full size. It returns null for an empty URL, an unopened cache,
     * a missing entry, an error, or data BitmapFactory cannot decode.
     */
    public Bitmap getBitmap(final String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (imageCache == null) {
            VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 138));
            return null;
        }

        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        Bitmap bitmap = null;

        try {
            String cacheKey = hashKey(url);
            snapshot = imageCache.get(cacheKey);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 151) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 54) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 150) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes the cached image, downscaled when sampleSize is above 1; for example, a sampleSize
     * of 2 turns a 1080x720 image into about 540x360. The entry is opened afresh here because a
     * bounds pass in getSampleSize has already used up its own stream. Values of 1 or less fall
     * through to a plain full decode.
     */
    public Bitmap getBitmapSampled(final String url, int sampleSize) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (imageCache == null) {
            VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 22));
            return null;
        }

        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        Bitmap bitmap = null;

        try {
            String cacheKey = hashKey(url);
            snapshot = imageCache.get(cacheKey);
            if (snapshot != null) {
                if (sampleSize > 1) {
                    inputStream = snapshot.getInputStream(0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // False is the default, so this decode returns pixels rather than only bounds.
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } else {
                    inputStream = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 39) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 32) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 33) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns a path string built from the app cache directory, fixed path pieces and the hashed
     * key, but only when the ad cache holds an entry for the URL; otherwise it returns an empty
     * string. The path is assembled, not looked up, so it must match the layout openCache and the
     * ad cache use.
     */
    public String getAdPath(Context context, String url) {

        if (!TextUtils.isEmpty(url) && hasAd(url)) {
            try {
                String cachePath = context.getCacheDir().getAbsolutePath();
                String fileName = hashKey(url);
                String realPath = cachePath + OOo0o0O.OOo0o0O(new byte[]{}, 133)
                        + OOo0o0O.OOo0o0O(new byte[]{}, 68) + fileName
                        + OOo0o0O.OOo0o0O(new byte[]{}, 188);
                return realPath;
            } catch (Exception e) {
                VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 233) + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Returns {width, height} of the cached image from a bounds-only decode, or null for an empty
     * key, an unopened cache, a missing entry or an error. If the data cannot be decoded,
     * BitmapFactory reports -1 for both values.
     */
    public int[] getImageSize(final String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (imageCache == null) {
            VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 58));
            return null;
        }

        int[] size = null;

        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            String cacheKey = hashKey(key);
            snapshot = imageCache.get(cacheKey);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                //首先不加载图片,仅获取图片尺寸
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                //此时返回的bitmap为null
                BitmapFactory.decodeStream(inputStream, null, options);
                size = new int[]{options.outWidth, options.outHeight};
            }
        } catch (Exception e) {
            VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 0) + e.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 17) + e.getMessage());
                }
            }
            if (null != snapshot) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 137) + e.getMessage());
                }
            }
        }
        return size;
    }

    /**
     * Returns null for null or empty input; otherwise it returns a new list of the URLs that have
     * no image entry, in input order, with duplicates kept. With the image cache unopened,
     * hasImage is false for every URL, so every URL is returned.
     */
    public ArrayList<String> filterUncached(ArrayList<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return null;
        }
        ArrayList<String> uncache = new ArrayList<>();
        for (String url : urls) {
            if (!hasImage(url)) {
                uncache.add(url);
            }
        }
        return uncache;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Each openCache call catches its own errors, so one directory failing leaves only that
        // field null while the others still open. The fourth call passes CUSTOM_CACHE_SIZE as an
        // entry count, not bytes.
        openCache(1, context, OOooOO0.OOo0o0O(new byte[]{}, 81), 1, 1, IMAGE_CACHE_SIZE);
        openCache(2, context, OOooOO0.OOo0o0O(new byte[]{}, 14), 1, 1, AD_CACHE_SIZE);
        openCache(3, context, OOo0o0O.OOo0o0O(new byte[]{}, 150), 1, 1, VIDEO_CACHE_SIZE);
        openCache(4, context, OOo0o0O.OOo0o0O(new byte[]{}, 205), 1, 1, CUSTOM_CACHE_SIZE);
    }

    /**
     * With an empty URL or no image cache, and a listener given, the listener gets null at once on
     * the calling thread; otherwise LoadTask runs on RequestExecutor.
     */
    public void loadImageAsync(String url, int textLoadCount, AdActionListener listener) {
        if ((TextUtils.isEmpty(url) || imageCache == null) && listener != null) {
            listener.onResult(url, null);
            return;
        }

        RequestExecutor.runImmediately(new LoadTask(url, textLoadCount, listener));
    }

    /**
     * Same steps as loadImageAsync.
     */
    public void loadImageAsyncChecked(String url, int textLoadCount, AdActionListener listener) {
        if ((TextUtils.isEmpty(url) || imageCache == null) && listener != null) {
            listener.onResult(url, null);
            return;
        }

        RequestExecutor.runImmediately(new LoadTask(url, textLoadCount, listener));
    }

    /**
     * Loads the image at url into the image cache when it is not there, then tells the listener on the
     * main thread its bitmap decoded at the sample size (null when it could not be had).
     */
    public void loadBitmap(final String url, final int sampleSize, final AdActionListener listener) {
        RequestExecutor.runImmediately(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The download runs synchronously on this worker thread and only when the entry is
                // missing, so getBitmapSampled below reads the entry just written. A null listener
                // is passed because the result is reported below.
                if (!TextUtils.isEmpty(url) && !hasImage(url)) {
                    new LoadTask(url, 1, null).run();
                }
                final Bitmap bitmap = getBitmapSampled(url, sampleSize);
                // Decoding stays on the worker thread; only the callback is posted to the main
                // thread.
                RequestExecutor.postToMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (listener != null) {
                            listener.onResult(url, bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Tests for an entry by opening a snapshot and closing it again: a non-null snapshot means the
     * entry is readable, and the finally block returns true even if closing throws. An empty URL,
     * a null cache, an empty key or any exception gives false.
     */
    public boolean containsKey(DiskLruCache cache, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (cache == null) {
            VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 176));
            return false;
        }

        DiskLruCache.Snapshot snapshot = null;
        try {
            String cacheKey = hashKey(url);
            if (TextUtils.isEmpty(cacheKey)) {
                return false;
            }
            snapshot = cache.get(cacheKey);
        } catch (IOException e) {
            VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 13) + e.getMessage());
            return false;
        } catch (Exception e) {
            VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 219) + e.getMessage());
            return false;
        } finally {
            if (snapshot != null) {
                try {
                    snapshot.close();
                    return true;
                } catch (Exception e) {
                    VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 116) + e.getMessage());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the stream into value 0 of a new edit for the hashed key, commits it, then flushes
     * the cache journal. It returns true only after commit. When edit returns null, nothing is
     * written and false is returned, though the flush still runs. On an IOException the edit is
     * aborted so no half-written entry is committed. Both buffered wrappers are passed to
     * IoUtils.close in finally.
     */
    public boolean writeStream(DiskLruCache cache, String url, InputStream inputStream) {
        if (cache == null) {
            VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 167));
            return false;
        }

        BufferedInputStream input = null;
        BufferedOutputStream output = null;

        DiskLruCache.Editor edit = null;
        boolean success = false;
        try {
            String cacheKey = hashKey(url);
            edit = cache.edit(cacheKey);
            if (edit != null) {
                OutputStream outputStream = edit.newOutputStream(0);
                output = new BufferedOutputStream(outputStream, DEFAULT_BUFFER_SIZE);
                input = new BufferedInputStream(inputStream, DEFAULT_BUFFER_SIZE);
                int dataIn = 0;
                // Single-byte reads and writes are served from the 8192-byte buffers, not from the
                // underlying streams byte by byte.
                while ((dataIn = input.read()) != -1) {
                    output.write(dataIn);
                }
                output.flush();
                edit.commit();
                success = true;
            }
            // 只在正常流程中flush，异常时不flush
            cache.flush();
        } catch (IOException e) {
            VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 154) + e.getMessage());
            if (edit != null) {
                try {
                    edit.abort();
                } catch (Exception e1) {
                    VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 86) + e.getMessage());
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 153) + e.getMessage());
        } finally {
            try {
                IoUtils.close(output);
                IoUtils.close(input);
            } catch (Exception e) {
                VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 64) + e.getMessage());
            }
        }
        return success;
    }

    // type: 1 图片缓存, 2 广告缓存, 3 视频缓存, 4 文件目录缓存
    private void openCache(int type, Context context, String dir, int appVersion, int valueCount, final long maxSize) {
        String cacheDir = context.getCacheDir().getAbsolutePath();
        String realDir = cacheDir + dir;
        File file = new File(realDir);
        if (!file.exists()) {
            file.mkdir();
        }
        if (file.exists()) {
            try {
                if (type == 1) {
                    imageCache = DiskLruCache.open(file, appVersion, valueCount, maxSize);
                } else if (type == 2) {
                    adCache = DiskLruCache.open(file, appVersion, valueCount, maxSize);
                } else if (type == 3) {
                    videoCache = DiskLruCache.open(file, appVersion, valueCount, maxSize);
                } else if (type == 4) {
                    this.cacheDir = file;
                    // LruCache counts each entry as 1 by default, so maxSize here is an entry
                    // limit: with 50, a 51st name evicts the least recently used one. An eviction
                    // deletes that file from disk; a replacement arrives with evicted false and
                    // leaves its old file in place.
                    pathCache = new LruCache<String, String>((int) maxSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            VADLog.e(TAG, key + OOooOO0.OOo0o0O(new byte[]{}, 228) + oldValue
                                    + OOo0o0O.OOo0o0O(new byte[]{}, 86) + newValue);
                            if (evicted) {
                                CacheFileUtils.deleteFile(oldValue);
                            }
                        }
                    };
                    // Files already on disk are re-registered at startup; a directory holding more
                    // than the limit has its earliest-put files evicted and deleted here, and
                    // listFiles order decides which those are.
                    for (File cacheFile : file.listFiles()) {
                        pathCache.put(cacheFile.getName(), cacheFile.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 99) + e.getMessage());
            } catch (Exception e) {
                VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 34) + e.getMessage());
            }
        }
    }


    public boolean putAd(String url, InputStream inputStream) {
        return writeStream(adCache, url, inputStream);
    }

    /**
     * An existing entry for the same key is replaced when the new edit commits.
     */
    public boolean putImage(String url, InputStream inputStream) {
        return writeStream(imageCache, url, inputStream);
    }

    /**
     * Same as getAdPath, but it checks and points into the video cache.
     */
    public String getVideoPath(Context context, String url) {
        if (!TextUtils.isEmpty(url) && hasVideo(url)) {
            try {
                String cachePath = context.getCacheDir().getAbsolutePath();
                String fileName = hashKey(url);
                String realPath = cachePath + OOo0o0O.OOo0o0O(new byte[]{}, 8)
                        + OOo0o0O.OOo0o0O(new byte[]{}, 115) + fileName
                        + OOooOO0.OOo0o0O(new byte[]{}, 204);
                return realPath;
            } catch (Exception e) {
                VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 19) + e.getMessage());
            }
        }
        return "";
    }

    public boolean putVideo(String url, InputStream inputStream) {
        return writeStream(videoCache, url, inputStream);
    }

    /**
     * Reads the whole image entry into memory and returns it. It returns null when the entry is
     * absent, the cache is unopened or reading fails.
     */
    public byte[] getBytes(String url) {
        DiskLruCache.Snapshot s = null;
        InputStream is = null;
        ByteArrayOutputStream outputStream = null;
        try {
            String cacheKey = hashKey(url);
            s = imageCache.get(cacheKey);
            is = s.getInputStream(0);

            if (is != null) {
                outputStream = new ByteArrayOutputStream();
                // 长度为0时read会一直返回0，缓冲区至少1字节
                byte[] buffer = new byte[Math.max((int) s.getLength(0), 1)];
                int read = 0;
                is.mark(buffer.length);
                while ((read = is.read(buffer, 0, buffer.length)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                return outputStream.toByteArray();
            }
        } catch (Exception e) {
            VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 31) + e.getMessage());
        } finally {
            // The snapshot is closed first, then the output and input streams, each in its own try
            // block.
            DiskLruCache.closeSnapshot(s);
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                VADLog.e(TAG, OOooOO0.OOo0o0O(new byte[]{}, 83) + e.getMessage());
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 19) + e.getMessage());
            }
        }
        return null;
    }


    /**
     * 获取文件可读大小字节数
     * -1，文件未初始化完，文件不存在
     */
    public int getAvailableBytes(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }

        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;

        try {
            snapshot = imageCache == null ? null : imageCache.get(hashKey(key));
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                if (inputStream != null) {
                    return inputStream.available();
                }
            }
        } catch (Exception e) {
            VADLog.w(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 226) + e.getMessage());
        } finally {
            try {
                IoUtils.close(inputStream, snapshot);
            } catch (Exception e) {
                VADLog.w(TAG, OOooOO0.OOo0o0O(new byte[]{}, 198) + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * When the map already holds a path for the hashed key, it returns true without reading the
     * stream. Otherwise it writes the file into cacheDir and records its path, which may evict and
     * delete the least recently used file. Any exception gives false.
     */
    public boolean saveToDir(String url, InputStream is) {
        try {
            String fileName = hashKey(url);
            String cachedPath = pathCache.get(fileName);
            if (!TextUtils.isEmpty(cachedPath)) {
                return true;
            }
            String absolutePath = new StringBuilder(cacheDir.getAbsolutePath())
                    .append(File.separator)
                    .append(fileName)
                    .toString();
            boolean result = CacheFileUtils.writeFile(absolutePath, is);
            if (result) {
                pathCache.put(fileName, absolutePath);
                return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * Returns the File that the image cache maps to value 0 of the hashed key; null if the lookup
     * throws.
     */
    public File getCacheFile(String url) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            String cacheKey = hashKey(url);
            File cacheFile = imageCache.getFile(cacheKey, 0);
            return cacheFile;
        } catch (Exception e) {
            VADLog.e(TAG, OOo0o0O.OOo0o0O(new byte[]{}, 120) + e.getMessage());
        } finally {
            DiskLruCache.closeSnapshot(snapshot);
        }
        return null;
    }

    /**
     * Looks in the path map first, then on disk; a file found on disk is put back into the map,
     * which can evict and delete another file. It returns an empty string when neither has it.
     */
    public String getCachedPath(String url) {
        String fileName = hashKey(url);
        String cachedPath = pathCache.get(fileName);
        if (!TextUtils.isEmpty(cachedPath)) {
            return cachedPath;
        }
        File cacheFile = new File(new StringBuilder().append(cacheDir.getAbsolutePath()).append(File.separator).append(fileName).toString());
        if (cacheFile.exists()) {
            String absolutePath = cacheFile.getAbsolutePath();
            pathCache.put(fileName, absolutePath);
            return absolutePath;
        }
        return "";
    }

    /**
     * Hashes the URL bytes in the platform default charset and hex-encodes the digest. If the
     * digest cannot be obtained, the key falls back to the decimal String.hashCode, e.g. "97" for
     * "a", which may start with '-'. An empty URL gives an empty key.
     */
    public String hashKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String key;
        try {
            MessageDigest mDigest = MessageDigest.getInstance(OOooOO0.OOo0o0O(new byte[]{}, 157));
            mDigest.update(url.getBytes());
            key = toHex(mDigest.digest());
        } catch (Exception e) {
            key = String.valueOf(url.hashCode());
        }
        return key;
    }

    /**
     * Two lowercase hex digits per byte: masking with 0xFF makes -1 come out as "ff", and 0x0A
     * comes out as "a", padded to "0a". The result is twice the byte count in length.
     */
    private String toHex(final byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                ret.append('0');
            }
            ret.append(hex);
        }
        return ret.toString();
    }

    public boolean hasAd(String url) {
        return containsKey(adCache, url);
    }

    public boolean hasImage(String url) {
        return containsKey(imageCache, url);
    }

    public boolean hasVideo(String url) {
        return containsKey(videoCache, url);
    }

    /**
     * 20 * 1024 * 1024 = 20971520 bytes, the disk limit of the image cache.
     */
    private static final long IMAGE_CACHE_SIZE = 20 * 1024 * 1024;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes.
     */
    private static final long AD_CACHE_SIZE = 10 * 1024 * 1024;
    private static final long VIDEO_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Entry count, not bytes: it limits the path map, and through evictions the files it keeps on
     * disk.
     */
    private static final long CUSTOM_CACHE_SIZE = 50;

    /**
     * Buffer size for both wrappers in writeStream.
     */
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    private static final String TAG = OOo0o0O.OOo0o0O(new byte[]{}, 18);
}

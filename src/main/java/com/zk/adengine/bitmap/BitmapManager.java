package com.zk.adengine.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads bitmaps from files by path and scale, one BitmapHolder per pair, reading file bytes through
 * a ByteCache. A scaled bitmap is the file's size times the scale, rounded.
 *
 * loadBitmap flags: 1 measures the size now (without decoding), 2 decodes now; with neither it only
 * returns what is already loaded. loadAsync decodes on a loader thread, after the load delay, and
 * then tells the holder's listeners on that thread.
 */
public class BitmapManager {
    public static final int FLAG_MEASURE = 1;
    public static final int FLAG_DECODE = 2;

    public HashMap<String, BitmapHolder> entries = new HashMap<String, BitmapHolder>();
    public ByteCache byteCache = new ByteCache();
    // Decoding samples down while the result stays at least this size; 0 means full size.
    public int requestWidth;
    public int requestHeight;
    // More loaded bitmaps than this recycles those nobody listens to; 0 means no limit.
    public int threshold;
    public long loadDelay;
    public final ArrayList<BitmapHolder> pending = new ArrayList<BitmapHolder>();
    public HandlerThread loadThread;
    public Handler loadHandler;
    public final Runnable drain = new Runnable() {
        @Override
        public void run() {
            drainPending();
        }
    };

    public String buildKey(String path, float scale) {
        return path + "@" + scale;
    }

    public synchronized BitmapHolder getEntry(String path, float scale) {
        String key = buildKey(path, scale);
        BitmapHolder holder = entries.get(key);
        if (holder == null) {
            holder = new BitmapHolder(path, scale);
            entries.put(key, holder);
        }
        return holder;
    }

    public Bitmap loadBitmap(String path, float scale, int flags) {
        BitmapHolder holder = getEntry(path, scale);
        synchronized (holder) {
            if (holder.getBitmap() == null) {
                if ((flags & FLAG_DECODE) != 0) {
                    decode(holder);
                } else if ((flags & FLAG_MEASURE) != 0 && !holder.hasSize()) {
                    measure(holder);
                }
            }
            return holder.getBitmap();
        }
    }

    public void loadAsync(String path, float scale, BitmapListener listener) {
        BitmapHolder holder = getEntry(path, scale);
        holder.addListener(listener);
        synchronized (this) {
            if (!pending.contains(holder)) {
                pending.add(holder);
            }
            if (loadHandler == null) {
                loadThread = new HandlerThread("BitmapManager");
                loadThread.start();
                loadHandler = new Handler(loadThread.getLooper());
            }
            loadHandler.removeCallbacks(drain);
            loadHandler.postDelayed(drain, loadDelay);
        }
    }

    /** Runs the waiting loads now instead of after the delay. */
    public synchronized void wakeLoadHandler() {
        if (loadHandler != null) {
            loadHandler.removeCallbacks(drain);
            loadHandler.post(drain);
        }
    }

    public void drainPending() {
        while (true) {
            BitmapHolder holder;
            synchronized (this) {
                if (pending.isEmpty()) break;
                holder = pending.remove(0);
            }
            boolean ok;
            synchronized (holder) {
                if (holder.getBitmap() == null) {
                    decode(holder);
                }
                ok = holder.getBitmap() != null;
            }
            holder.notifyListeners(ok);
        }
        trim();
    }

    public final void measure(BitmapHolder holder) {
        byte[] data = byteCache.getBytes(holder.path);
        if (data == null) return;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            holder.setSize(Math.round(options.outWidth * holder.scale), Math.round(options.outHeight * holder.scale));
        }
    }

    public final void decode(BitmapHolder holder) {
        byte[] data = byteCache.getBytes(holder.path);
        if (data == null) return;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return;
        int width = Math.max(1, Math.round(options.outWidth * holder.scale));
        int height = Math.max(1, Math.round(options.outHeight * holder.scale));
        int sample = 1;
        if (requestWidth > 0 && requestHeight > 0) {
            while (options.outWidth / (sample * 2) >= requestWidth && options.outHeight / (sample * 2) >= requestHeight) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) return;
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        holder.setBitmap(bitmap);
    }

    /** Over the threshold, recycles the loaded bitmaps whose listeners are all gone. */
    public synchronized void trim() {
        if (threshold <= 0) return;
        int loaded = 0;
        for (BitmapHolder h : entries.values()) {
            if (h.getBitmap() != null) loaded++;
        }
        for (BitmapHolder h : entries.values()) {
            if (loaded <= threshold) break;
            if (h.getBitmap() != null && h.purgeListeners() == 0) {
                h.recycle();
                loaded--;
            }
        }
    }

    public void setRequestSize(int width, int height) {
        this.requestWidth = width;
        this.requestHeight = height;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setLoadDelay(long delay) {
        this.loadDelay = delay;
    }

    /** Recycles every loaded bitmap and drops the cached file bytes; sizes are kept. */
    public synchronized void releaseAll() {
        for (BitmapHolder h : entries.values()) {
            h.recycle();
        }
        byteCache.clear();
    }

    public synchronized void destroy() {
        releaseAll();
        entries.clear();
        pending.clear();
        if (loadThread != null) {
            loadThread.quit();
            loadThread = null;
            loadHandler = null;
        }
    }
}

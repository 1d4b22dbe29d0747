/*
 * Holds the state of one (path, scale) image: the decoded bitmap, its size and weak references to
 * listeners waiting for it. Bitmap and size use the holder's own lock and listeners use the set's
 * lock, so notifying listeners does not block size queries. A width or height of -1 means the size
 * is not yet known.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class BitmapHolder {
    public Bitmap bitmap = null;
    public int width = -1;
    public int height = -1;
    /**
     * Weak references let listeners be garbage collected without being removed; purgeListeners
     * drops the cleared ones.
     */
    public HashSet<WeakReference<BitmapListener>> listeners = new HashSet<WeakReference<BitmapListener>>();
    public String path;
    public float scale;

    public BitmapHolder(String path, float scale) {
        this.path = path;
        this.scale = scale;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap leaves the last known size in place, and recycle keeps it too.
        if (bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        }
    }

    public void addListener(BitmapListener l) {
        synchronized (this.listeners) {
            // Duplicates are found by comparing the live referents by identity, because the
            // WeakReference wrappers are distinct objects.
            for (WeakReference<BitmapListener> ref : listeners) {
                if (ref.get() == l) {
                    return;
                }
            }
            listeners.add(new WeakReference<BitmapListener>(l));
        }
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized void recycle() {
        if (bitmap == null) return;
        bitmap.recycle();
        bitmap = null;
    }

    public synchronized void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public synchronized int getHeight() {
        return height;
    }

    public synchronized int getWidth() {
        return width;
    }

    public synchronized boolean hasSize() {
        return (width != -1 && height != -1);
    }

    public int purgeListeners() {
        synchronized (this.listeners) {
            HashSet<WeakReference<BitmapListener>> newListeners = new HashSet<WeakReference<BitmapListener>>();
            for (WeakReference<BitmapListener> l : this.listeners) {
                if (l.get() != null) {
                    newListeners.add(l);
                }
            }
            this.listeners.clear();
            this.listeners.addAll(newListeners);
            // Returns the number of live listeners, e.g. three refs with one cleared gives 2.
            return this.listeners.size();
        }
    }

    public void notifyListeners(boolean success) {
        // Callbacks run while this lock is held and the set is being iterated, so onLoaded must
        // not add listeners to this holder on the same thread.
        synchronized (this.listeners) {
            for (WeakReference<BitmapListener> l : listeners) {
                BitmapListener bl = l.get();
                if (bl != null) {
                    bl.onLoaded(path, scale, success);
                }
            }
        }
    }

}

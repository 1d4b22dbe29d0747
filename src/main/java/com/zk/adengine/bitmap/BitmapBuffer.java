/*
 * Owns one fixed-size Bitmap allocated from the stored width, height and config, and exposes it as
 * an AdViewHandle; recycle frees it and createBitmap can allocate it again. Every member locks on
 * the buffer itself.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import com.zk.adengine.lk_interfaces.AdViewHandle;

public class BitmapBuffer implements AdViewHandle {
    public int width;
    public int height;
    public Bitmap.Config config;
    public Bitmap bitmap;

    public BitmapBuffer(int width, int height, Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
        createBitmap();
    }

    public synchronized void createBitmap() {
        // An existing bitmap is kept, so only the first call, or the first after recycle,
        // allocates.
        if (bitmap != null) return;
        bitmap = Bitmap.createBitmap(width, height, config);
    }

    public synchronized void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public synchronized int getHeight() {
        return height;
    }

    @Override
    public synchronized int getWidth() {
        return width;
    }

    @Override
    public synchronized Bitmap getBitmap() {
        return bitmap;
    }
}

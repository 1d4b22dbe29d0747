/*
 * Stands for one (path, scale) image held by a BitmapProvider and answers AdViewHandle queries by
 * asking the provider on every call, so it never stores a bitmap or size itself. Construction
 * triggers a load and registers the handle for the asynchronous result, which it passes back to
 * the provider.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import com.zk.adengine.lk_interfaces.AdViewHandle;

public class BitmapHandle implements BitmapListener, AdViewHandle {
    public BitmapProvider provider;
    public String path;
    public float scale;

    public BitmapHandle(BitmapProvider provider, String path, float scale) {
        this.provider = provider;
        this.path = path;
        this.scale = scale;

        provider.loadBitmap(path, scale, 1);

        this.provider.loadAsync(path, scale, this);
    }

    @Override
    public void onLoaded(String path, float scaleFactor, boolean success) {
        provider.onLoaded(path, scaleFactor, success);
    }

    @Override
    public int getHeight() {
        return provider.getHeight(path, scale);
    }

    @Override
    public int getWidth() {
        return provider.getWidth(path, scale);
    }

    @Override
    public Bitmap getBitmap() {
        return provider.loadBitmap(path, scale, 0);
    }
}

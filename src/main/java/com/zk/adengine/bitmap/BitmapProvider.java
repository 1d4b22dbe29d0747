/*
 * Contract that BitmapHandle calls into: per path-and-scale sizes, direct and asynchronous
 * loading, and the load callback.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

public interface BitmapProvider {
    int getHeight(String path, float scale);
    int getWidth(String path, float scale);
    void loadAsync(String path, float scale, BitmapListener listener);
    void onLoaded(String path, float scaleFactor, boolean success);
    Bitmap loadBitmap(String path, float scale, int flags);
}

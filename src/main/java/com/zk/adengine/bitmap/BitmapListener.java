/*
 * Callback for the outcome of loading the image at a path and scale.
 */
package com.zk.adengine.bitmap;

public interface BitmapListener {
    void onLoaded(String path, float scaleFactor, boolean success);
}

package com.zk.adengine.lk_interfaces;

import android.graphics.Bitmap;

/**
 * A bitmap the engine draws, with its size. The bitmap may be null while it is still loading.
 */
public interface AdViewHandle {
    int getWidth();

    int getHeight();

    Bitmap getBitmap();
}

package com.vivo.mobilead.unified.base.bridge;

import android.graphics.Bitmap;

/**
 * Told the image an asynchronous load of the url ended with (null when it could not be had).
 */
public interface AdActionListener {

    void onResult(String url, Bitmap bitmap);
}

package com.vivo.mobilead.util.image.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.TaskExecutor;

/**
 * Loads an ad image for a view from the material cache on a worker thread and answers the
 * callback on the main thread: the bitmap when the cache holds it, a failure otherwise.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImageWithCallback(final String url, final ImageLoadCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            callback.onFailed(new GalbeTecError("", 0));
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = CacheManager.getInstance().getBitmap(url);
                TaskExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            callback.onBitmapLoaded(url, bitmap);
                        } else {
                            callback.onFailed(new GalbeTecError("", 0));
                        }
                    }
                });
            }
        });
    }
}

package com.vivo.advv.vaf.virtualview.Helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.io.File;

/**
 * Stand-in for the VirtualView renderer's image-loading hooks (com.vivo.advv): the adapter the
 * host sets on VafContext, and the listener it answers.
 */
public class ImageLoader {

    public interface IImageLoaderAdapter {
        boolean checkExist(String url, ViewBase base);

        void getBitmap(boolean required, String url, ViewBase base, int width, int height, Listener listener);

        void getBlurBitmap(Bitmap bitmap, ViewBase base, float scale, int radius, Listener listener);
    }

    public static class DefaultImageLoaderAdapter implements IImageLoaderAdapter {
        @Override
        public boolean checkExist(String url, ViewBase base) {
            return false;
        }

        @Override
        public void getBitmap(boolean required, String url, ViewBase base, int width, int height, Listener listener) {
        }

        @Override
        public void getBlurBitmap(Bitmap bitmap, ViewBase base, float scale, int radius, Listener listener) {
        }
    }

    public interface Listener {
        void onImageLoadSuccess(Bitmap bitmap);

        void onImageLoadSuccess(Drawable drawable);

        void onImageLoadSuccess(byte[] data, File file);

        void onImageLoadFailed();
    }
}

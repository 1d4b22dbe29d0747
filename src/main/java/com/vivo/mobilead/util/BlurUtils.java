package com.vivo.mobilead.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap for an ad's background: scales it down by a factor, then box-blurs it with the
 * given radius. The callback is told the result or the failure.
 */
public class BlurUtils {

    /**
     * Told the blurred bitmap or the failure. Callers name the two events in two ways: each hook
     * hands on to the other name of its event.
     */
    public static class BlurCallback {
        public void onBlurred(Bitmap bitmap) {
            onSuccess(bitmap);
        }

        public void onSuccess(Bitmap bitmap) {
        }

        public void onBlurFailed() {
            onError();
        }

        public void onError() {
        }
    }

    public static void blur(Bitmap bitmap, float scale, int radius, BlurCallback callback) {
        Bitmap blurred = null;
        try {
            if (bitmap != null && !bitmap.isRecycled() && scale > 0) {
                int width = Math.max(1, Math.round(bitmap.getWidth() / scale));
                int height = Math.max(1, Math.round(bitmap.getHeight() / scale));
                blurred = boxBlur(scale(bitmap, width, height), radius);
            }
        } catch (Throwable e) {
            VADLog.e(BlurUtils.class.getSimpleName(), "" + e.getMessage());
        }
        if (callback != null) {
            if (blurred != null) {
                callback.onBlurred(blurred);
            } else {
                callback.onBlurFailed();
            }
        }
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static Bitmap boxBlur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            blurLines(pixels, width, height, radius, true);
            blurLines(pixels, width, height, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    // each pixel of a row (or column) becomes the mean of the pixels within radius of it
    private static void blurLines(int[] pixels, int width, int height, int radius, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[rows ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                long a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int c = line[j];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                int n = to - from + 1;
                pixels[rows ? l * width + i : i * width + l] =
                        (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
    }
}

package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.GalbeTecError;

import java.io.File;

/**
 * The callback of an image load; override the hooks you need. Callers name the same events in
 * several ways, so each hook hands on to the next name of its event: a decoded bitmap
 * (onImageLoaded, onBitmapLoaded, onSuccess), the raw data with its cache file (onFileLoaded, onDataLoaded,
 * onBytesLoaded, onGifLoaded, onLoaded, onImageLoaded) and a failure (onFailed, onFailure).
 */
public class ImageLoadCallback {

    public void onBitmapLoaded(String url, Bitmap bitmap) {
        onSuccess(url, bitmap);
    }

    public void onSuccess(String url, Bitmap bitmap) {
    }

    public void onImageLoaded(String url, Bitmap bitmap) {
        onBitmapLoaded(url, bitmap);
    }

    public void onFileLoaded(String url, byte[] data, File file) {
        onDataLoaded(url, data, file);
    }

    public void onDataLoaded(String url, byte[] data, File file) {
        onBytesLoaded(url, data, file);
    }

    public void onBytesLoaded(String url, byte[] data, File file) {
        onGifLoaded(url, data, file);
    }

    public void onGifLoaded(String url, byte[] data, File file) {
        onLoaded(url, data, file);
    }

    public void onLoaded(String url, byte[] data, File file) {
        onImageLoaded(url, data, file);
    }

    public void onImageLoaded(String url, byte[] data, File file) {
    }

    public void onFailed(GalbeTecError error) {
        onFailure(error);
    }

    public void onFailure(GalbeTecError error) {
    }
}

package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.unified.base.bridge.AdActionListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image url into the image cache (unless it is there already), trying up to
 * loadCount times, and tells the listener the decoded bitmap.
 */
public class LoadTask extends SafeRunnable {

    private final String url;
    private final int loadCount;
    private final AdActionListener listener;

    public LoadTask(String url, int loadCount, AdActionListener listener) {
        this.url = url;
        this.loadCount = loadCount;
        this.listener = listener;
    }

    @Override
    public void safelyRun() {
        CacheManager cache = CacheManager.getInstance();
        Bitmap bitmap = null;
        if (cache.hasImage(url)) {
            bitmap = cache.getBitmap(url);
        } else {
            int attempts = Math.max(1, loadCount);
            for (int i = 0; i < attempts && bitmap == null; i++) {
                if (download(cache)) {
                    bitmap = cache.getBitmap(url);
                }
            }
        }
        if (listener != null) {
            listener.onResult(url, bitmap);
        }
    }

    private boolean download(CacheManager cache) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != 200) {
                return false;
            }
            in = conn.getInputStream();
            return cache.putImage(url, in);
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

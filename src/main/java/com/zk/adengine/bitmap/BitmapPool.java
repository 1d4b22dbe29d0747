/*
 * Keeps one shared BitmapHandle per path-and-scale key, tracks the buffers it creates, and
 * forwards successful loads to the host engine. request loads through the inherited manager
 * methods, then returns the cached handle or makes and stores a new one. releaseAll recycles every
 * created buffer before the superclass release, and destroy clears the handle map and the host.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import com.zk.adengine.lk_sdkwrapper.AdEngineWrapper;

import java.util.HashMap;
import java.util.HashSet;

public class BitmapPool extends BitmapManager implements BitmapListener, BitmapProvider {
    public HashMap<String, BitmapHandle> requests = new HashMap<String, BitmapHandle>();
    public HashSet<BitmapBuffer> buffers = new HashSet<BitmapBuffer>();
    public AdEngineWrapper host;

    public BitmapBuffer createBuffer(int width, int height, Bitmap.Config config) {
        BitmapBuffer buffer = new BitmapBuffer(width, height, config);
        buffers.add(buffer);
        return buffer;
    }

    public void setHost(AdEngineWrapper host) {
        this.host = host;
    }

    @Override
    public void onLoaded(String path, float scaleFactor, boolean success) {
        // Failed loads stop here; only a success that has a registered handle reaches the engine.
        if (!success) return;

        try {
            String key = buildKey(path, scaleFactor);
            BitmapHandle handle = requests.get(key);
            if (handle == null) return;

            // Any exception, including one from requests or host being null after destroy, is
            // swallowed by the catch below.
            host.getEngine().onBitmapLoaded(handle);
        }
        catch (Exception e) { }
    }

    @Override
    public int getHeight(String path, float scaleFactor) {
        BitmapHolder holder = getEntry(path, scaleFactor);
        return holder.getHeight();
    }

    @Override
    public int getWidth(String path, float scaleFactor) {
        BitmapHolder holder = getEntry(path, scaleFactor);
        return holder.getWidth();
    }

    public synchronized BitmapHandle request(String path, float scaleFactor, int flags) {
        loadBitmap(path, scaleFactor, flags);
        String key = buildKey(path, scaleFactor);
        BitmapHandle handle = requests.get(key);
        if (handle == null) {
            // The BitmapHandle constructor itself starts a load and registers for its asynchronous
            // result.
            handle = new BitmapHandle(this, path, scaleFactor);
            requests.put(key, handle);
        }
        return handle;
    }

    @Override
    public void releaseAll() {
        for (BitmapBuffer buffer : buffers) {
            buffer.recycle();
        }

        super.releaseAll();
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        requests = null;
        host = null;
    }
}

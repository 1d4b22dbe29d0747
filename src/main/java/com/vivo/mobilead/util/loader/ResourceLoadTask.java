/*
 * Performs one download for a URL and fans the result out to every callback that joined it. call()
 * runs on RequestExecutor. When CacheManager has no image for the URL, it fetches it, then reads
 * the result back from CacheManager as a Bitmap or, for file URLs, bytes plus a File on API 28 and
 * above. LoadRunnable then calls one notify method, which marks the task notified, posts one
 * TaskExecutor runnable per non-null callback and clears the list. addCallback and the notify
 * methods share the task's lock, so a callback either joins before notification and is told, or is
 * refused.
 */
package com.vivo.mobilead.util.loader;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.model.AdResponse;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.net.AdException;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import strings.protect.runtime.text.decoder.StringDecoder;
import strings.protect.runtime.text.decoder.ByteDecoder;

public class ResourceLoadTask implements Callable<AdResponse> {

    /**
     * The builder itself, kept as built; it supplies the URL every callback is told about.
     */
    public Builder request;
    /**
     * Callbacks in join order, seeded by the constructor with the builder's callback when it is
     * non-null.
     */
    public List<ImageLoadCallback> callbacks;
    /**
     * Set by each notify method and never reset, so after the first notification every addCallback
     * returns false.
     */
    private boolean notified;

    public ResourceLoadTask(Builder request) {
        this.request = request;
        this.callbacks = new Vector<>();
        if (Builder.getCallback(request) != null) {
            callbacks.add(Builder.getCallback(request));
        }
    }


    /**
     * Callbacks run later on TaskExecutor, so callback code never runs while this task's lock is
     * held by a notify method.
     */
    private void post(SafeRunnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }

    @Override
    public AdResponse call(){
        boolean isFileResource = false;
        String url = Builder.getUrl(request);
        // A null or empty URL is treated as a non-file resource.
        if (!TextUtils.isEmpty(url) && url.endsWith(StringDecoder.decode(new byte[]{}, 246))) {
            isFileResource = true;
        }

        // A cache hit skips the network entirely and goes straight to the cache read below.
        boolean hasCache = CacheManager.getInstance().hasImage(url);

        AdResponse response = new AdResponse();
        if (!hasCache) {
            HttpRequest bytes = new HttpRequest(url, null);
            AdHttpExecutor executor = new AdHttpExecutor(bytes);
            try {
                Object response2 = executor.executeWithRetry(1);

                // Only a Response2 whose success is false counts as failure here. Any other return
                // value falls through to the cache read.
                if (response2 instanceof HttpRequest.Response2) {
                    boolean success = ((HttpRequest.Response2) response2).success;
                    if (!success) {
                        response.error = (new GalbeTecError(ByteDecoder.decode(new byte[]{}, 252), 40214));
                        return response;
                    }
                }
            } catch (AdException e) {
                VADLog.e(StringDecoder.decode(new byte[]{}, 241), ByteDecoder.decode(new byte[]{}, 3) + e.getMessage());
                response.error =(new GalbeTecError(ByteDecoder.decode(new byte[]{}, 164), 40214));
                return response;
            }
        }

        // The result is read back from CacheManager, not from the HTTP response. If the cache has
        // nothing, the response carries null fields and no error.
        if (!isFileResource) {
            response.bitmap = CacheManager.getInstance().getBitmap(url);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                response.file = CacheManager.getInstance().getCacheFile(url);
            }
            byte[] bytes = CacheManager.getInstance().getBytes(url);
            response.bytes = bytes;
        }

        return response;
    }

    /**
     * notified is set before the loop. If posting throws, the exception is logged and the list is
     * left uncleared, but the task still refuses new callbacks.
     */
    public synchronized void notifyBitmap( final Bitmap bitmap) {
        notified = true;
        try {
            for (final ImageLoadCallback callback : callbacks) {
                if (callback != null) {
                    post((new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onImageLoaded(Builder.getUrl(request), bitmap);
                        }
                    }));
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            VADLog.e(ByteDecoder.decode(new byte[]{}, 35), e.getMessage());
        }
    }

    /**
     * Unlike the other two notify methods this has no try block, so an exception while posting
     * reaches the caller and the list is not cleared.
     */
    public synchronized void notifyError(@NonNull final GalbeTecError error) {
        notified = true;
        for (final ImageLoadCallback callback : callbacks) {
            if (callback != null) {
                post((new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        callback.onFailed(error);
                    }
                }));
            }
        }
        callbacks.clear();
    }

    /** Joins the load; false once it has told its callbacks, the caller then loads anew. */
    public synchronized boolean addCallback(ImageLoadCallback callback) {
        return !notified && callbacks.add(callback);
    }

    /**
     * Each callback gets the same byte array and File instance.
     */
    public synchronized void notifyFile(final byte[] bytes, final File file) {
        notified = true;
        try {
            for (final ImageLoadCallback callback : callbacks) {
                if (callback != null) {
                    post((new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onFileLoaded(Builder.getUrl(request), bytes, file);
                        }
                    }));
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            VADLog.e(ByteDecoder.decode(new byte[]{}, 108), e.getMessage());
        }
    }

    /**
     * build passes this builder to the task, which keeps it as request. Calling setUrl after build
     * therefore changes the URL that the task's call() and notifications read.
     */
    public static class Builder {
        @NonNull
        private String url;
        private ImageLoadCallback callback;

        public Builder(String url) {
            setUrl(url);
        }

        public static ImageLoadCallback getCallback(Builder builder) {
            return builder.callback;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public Builder setCallback(ImageLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setUrl(String request) {
            this.url = request;
            return this;
        }

        public ResourceLoadTask build() {
            return new ResourceLoadTask(this);
        }
    }
}

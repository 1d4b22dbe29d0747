/*
 * Resolves one URL request. It checks CacheManager first and reports a hit through TaskExecutor.
 * On a miss it either joins the ResourceLoadTask already in ImageLoader2's task map or registers a
 * new one, submits it and waits up to 10 seconds for it. Joins and map removals are posted to
 * ImageLoader2's handler thread, so they are ordered against each other. A URL ending in a suffix
 * from StringDecoder is a file resource, read as bytes plus, on API 28 and above, a cache File;
 * any other URL is read as a Bitmap.
 */
package com.vivo.mobilead.util.loader;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.model.AdResponse;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.RequestExecutor;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import strings.protect.runtime.text.decoder.StringDecoder;
import strings.protect.runtime.text.decoder.ByteDecoder;

public class LoadRunnable extends SafeRunnable {

    public final ImageLoadCallback callback;
    public final String url;
    public final ImageLoader2 imageLoader;

    public LoadRunnable(ImageLoader2 imageLoader, String url, ImageLoadCallback callback) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {

        Bitmap bitmap = null;
        boolean isFileResource = false;
        File cacheFile = null;
        byte[] bytes = null;

        if (url.endsWith(StringDecoder.decode(new byte[]{}, 105))) {
            isFileResource = true;
        }
        if (!isFileResource) {
            bitmap = CacheManager.getInstance().getBitmap(url);
        } else {
            // VERSION_CODES.P is API 28. Below it cacheFile stays null, so only bytes can make a
            // file URL count as cached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cacheFile = CacheManager.getInstance().getCacheFile(url);
            }
            bytes = CacheManager.getInstance().getBytes(url);
        }

        // A miss means all three are null. For a file URL a non-null cacheFile alone counts as a
        // hit, and onFileLoaded is then called with null bytes.
        if (bitmap == null && bytes == null && cacheFile == null) {
            ResourceLoadTask currentTask = (ResourceLoadTask) ImageLoader2.getTasks().get(url);
            // Only a request that carries a callback can join. A null callback always goes on to
            // start its own task, replacing the map entry.
            if (currentTask != null && callback != null) {
                // 已有正在进行的任务，合并本次请求
                final ResourceLoadTask runningTask = currentTask;
                // The join runs on the handler thread, ordered against the removal posted in the
                // finally block below. The task is notified before that removal is posted, so a
                // join that runs after the notification is refused by addCallback.
                ImageLoader2.getHandler(imageLoader).post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (!runningTask.addCallback(callback)) {
                            // 该任务已通知完毕，移除后重新加载
                            ImageLoader2.getTasks().remove(url, runningTask);
                            imageLoader.loadImageWithCallback(url, callback);
                        }
                    }
                });
            } else {
                currentTask = new ResourceLoadTask.Builder(url)
                        .setCallback(callback)
                        .build();// 请求新的资源，开始异步加载
                // The task is put in the map before submit, so requests arriving during the
                // download find it and join instead of downloading again.
                ImageLoader2.getTasks().put(url, currentTask);

                Future<AdResponse> future = RequestExecutor.submit(currentTask);
                try {
                    // Blocks this worker for up to 10000 ms. A timeout, an interruption or an
                    // exception thrown by call() all land in the catch and report code 402110 to
                    // every callback.
                    AdResponse response = future.get(10000, TimeUnit.MILLISECONDS);
                    GalbeTecError error = response.error;
                    if (error == null) {
                        if (url.endsWith(ByteDecoder.decode(new byte[]{}, 14))) {
                            // Success with a file URL reports bytes and file together; any other
                            // URL reports the bitmap, which can be null if the cache read after
                            // download found nothing.
                            currentTask.notifyFile(response.bytes, response.file);
                        } else {
                            currentTask.notifyBitmap(response.bitmap);
                        }
                    } else {
                        currentTask.notifyError(error);
                    }
                } catch (Exception e) {
                    if (currentTask != null) {
                        currentTask.notifyError(new GalbeTecError(StringDecoder.decode(new byte[]{}, 160), 402110));
                    }
                } finally {
                    // Removal is posted rather than done inline so that it is ordered after any
                    // join already queued on the handler. A join queued later sees the task
                    // notified and reloads.
                    ImageLoader2.getHandler(imageLoader).post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            ImageLoader2.getTasks().remove(url);
                        }
                    });
                }
            }
        } else {
            final byte[] finalBytes = bytes;
            final File finalCacheFile = cacheFile;
            final Bitmap finalBitmap = bitmap;
            //通知回调结果
            TaskExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        // A bitmap can only come from a non-file URL, so its absence here means a
                        // file hit with bytes or a cache file.
                        if (finalBitmap != null) {
                            callback.onImageLoaded(url, finalBitmap);
                        } else {
                            callback.onFileLoaded(url, finalBytes, finalCacheFile);
                        }
                    }
                }
            });
        }
    }
}

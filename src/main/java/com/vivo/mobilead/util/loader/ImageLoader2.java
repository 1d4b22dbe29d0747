/*
 * Loads images or file resources by URL through one process-wide instance. An empty URL fails at
 * once, with code 40219, on TaskExecutor. Any other URL becomes a LoadRunnable on
 * RequestExecutor's primary queue. The static tasks map, keyed by URL, holds the in-flight
 * ResourceLoadTask so that concurrent requests for the same URL can join it. LoadRunnable posts
 * its joins and removals on that map to the single HandlerThread behind handler, so those steps
 * run one at a time in post order.
 */
package com.vivo.mobilead.util.loader;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.RequestExecutor;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

import strings.protect.runtime.text.decoder.StringDecoder;

public class ImageLoader2 {

    /**
     * Volatile, so the double-checked getInstance publishes a fully built loader with its started
     * thread and handler.
     */
    private static volatile ImageLoader2 instance;
    /**
     * Static and concurrent because LoadRunnable puts entries from worker threads and removes them
     * on the handler thread.
     */
    private static ConcurrentHashMap<String, ResourceLoadTask> tasks = new ConcurrentHashMap<>();
    private HandlerThread handlerThread;
    private Handler handler;

    private ImageLoader2() {
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 176));
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        handlerThread.start();

        //创建一个以 HandlerThread 的 Looper 为关联的 Handler 对象，handler 对象就可以使用 HandlerThread 的消息队列和线程来执行任务
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * The outer check skips locking once the loader exists. The inner check stops two threads that
     * both passed the outer check from each starting a HandlerThread.
     */
    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    public void loadImage(String url) {
        loadImageWithCallback(url, null);
    }

    /**
     * With a null callback, as from loadImage, the load still runs but nobody is told the result,
     * and an empty URL then posts a runnable that does nothing.
     */
    public void loadImageWithCallback(final String url, final ImageLoadCallback callback) {

        // URL检查
        if (TextUtils.isEmpty(url)) {
            //通知回调错误
            TaskExecutor.getInstance().execute((new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        callback.onFailed(new GalbeTecError(StringDecoder.decode(new byte[]{}, 66), 40219));
                    }
                }
            }));
            return;
        }
        // The lookup runs off the caller's thread because LoadRunnable can block for up to 10
        // seconds waiting on the download.
        RequestExecutor.executePrimary(new LoadRunnable(this, url, callback));
    }

    public static Handler getHandler(ImageLoader2 imageLoader) {
        return imageLoader.handler;
    }

    public static ConcurrentHashMap getTasks() {
        return tasks;
    }
}

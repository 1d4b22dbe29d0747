package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands work to the main (UI) thread or to the SDK's worker threads.
 */
public class ThreadUtils {
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    /** Makes the SDK's named daemon threads. */
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "union-sdk-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };

    private static final ExecutorService sWorker = Executors.newCachedThreadPool(sThreadFactory);

    public static void runOnUiThread(Runnable runnable) {
        sUiHandler.post(runnable);
    }

    /** Runs the task on the UI thread after the delay (in milliseconds). */
    public static void runOnUiThread(long delayMillis, Runnable runnable) {
        sUiHandler.postDelayed(runnable, delayMillis);
    }

    /** Drops a task posted to the UI thread that has not run yet. */
    public static void removeFromUiThread(Runnable runnable) {
        sUiHandler.removeCallbacks(runnable);
    }

    public static void runOnWorkerThread(Runnable runnable) {
        sWorker.execute(runnable);
    }
}

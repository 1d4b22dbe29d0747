package com.vivo.mobilead.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs background work (file deletion and the like) off the caller's thread, on a small pool of
 * daemon threads that go away when idle.
 */
public final class ThreadUtils {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "vad-worker-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    static {
        ((ThreadPoolExecutor) EXECUTOR).allowCoreThreadTimeOut(true);
    }

    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        EXECUTOR.execute(runnable);
    }

    /** Runs on the main thread: now when called there, else posted to it. */
    public static void runOnUiThread(Runnable runnable) {
        TaskExecutor.runOnUiThread(runnable);
    }

    public static void runOnWorkerThread(Runnable runnable) {
        execute(runnable);
    }
}

package com.vivo.mobilead.util.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The pool the report queue and other background jobs run on.
 */
public class ThreadPool {

    private static volatile ThreadPool instance;

    private final ThreadPoolExecutor executor;

    private ThreadPool() {
        int cores = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        executor = new ThreadPoolExecutor(cores, cores * 2 + 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "ThreadPool-" + counter.getAndIncrement());
            }
        });
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPool getInstance() {
        if (instance == null) {
            synchronized (ThreadPool.class) {
                if (instance == null) {
                    instance = new ThreadPool();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's request threads: a pool for requests (primary: ad requests, secondary: reports and
 * other background work), a scheduler for delayed tasks, and the main thread.
 */
public class RequestExecutor {

    private static final ExecutorService PRIMARY = Executors.newCachedThreadPool();
    private static final ExecutorService SECONDARY = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    private static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(1);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        SECONDARY.execute(runnable);
    }

    public static void executePrimary(Runnable runnable) {
        PRIMARY.execute(runnable);
    }

    public static void executeSecondary(Runnable runnable) {
        SECONDARY.execute(runnable);
    }

    public static void runImmediately(Runnable runnable) {
        PRIMARY.execute(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        SCHEDULER.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void postToMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return SECONDARY.submit(callable);
    }
}

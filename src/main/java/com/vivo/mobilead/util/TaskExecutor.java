package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.util.thread.ThreadUtils;

/**
 * Hands tasks to the main thread (post: listener callbacks) or to the worker pool (execute).
 */
public class TaskExecutor {
    private static volatile TaskExecutor instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void execute(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }
}

package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler: results of background tasks are handed to their callbacks through it.
 */
public class MainThreadHandler {
    private static volatile MainThreadHandler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static MainThreadHandler getInstance() {
        if (instance == null) {
            synchronized (MainThreadHandler.class) {
                if (instance == null) {
                    instance = new MainThreadHandler();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}

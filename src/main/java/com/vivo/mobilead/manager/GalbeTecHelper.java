package com.vivo.mobilead.manager;

import android.content.Context;

/**
 * The ad SDK's holder of its init state: the application context every part of the SDK reads,
 * and whether the host asked for activity callbacks.
 */
public class GalbeTecHelper {
    private static volatile GalbeTecHelper instance;

    private volatile Context context;
    private volatile boolean adCallbackEnabled;

    private GalbeTecHelper() {
    }

    public static GalbeTecHelper from() {
        if (instance == null) {
            synchronized (GalbeTecHelper.class) {
                if (instance == null) {
                    instance = new GalbeTecHelper();
                }
            }
        }
        return instance;
    }

    /** Keeps the application context of the given context (the SDK's init hands it in). */
    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public boolean isAdCallbackEnabled() {
        return adCallbackEnabled;
    }
}

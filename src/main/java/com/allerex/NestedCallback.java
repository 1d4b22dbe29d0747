package com.allerex;

import android.support.util.vlydsrW;

import app.net.http.HttpRequests;
import app.net.http.HttpResponse;

/**
 * HTTP response callback tied to one EventRunnable and a name. Both are final and fixed at
 * construction.
 */
public class NestedCallback implements HttpRequests.ResponseCallback {
    public final EventRunnable runnable;
    public final String name;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(729);
    }

    public NestedCallback(EventRunnable runnable, String name) {
        this.runnable = runnable;
        this.name = name;
    }

    @Override
    public native void OOo0o0O(HttpResponse response);
}

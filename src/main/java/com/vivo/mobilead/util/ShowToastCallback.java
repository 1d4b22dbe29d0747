package com.vivo.mobilead.util;

import com.vivo.hybrid.sdk.Hybrid;

/**
 * Answer of the hybrid show request a bid request leads to: the toast that tells its result is
 * shown on the main thread.
 */
public class ShowToastCallback implements Hybrid.Callback {
    public final HybridRequestCallback requestCallback;

    public ShowToastCallback(HybridRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void callback(int code, String message) {
        MainThreadHandler.getInstance().post(new DelayedToastRunnable(this, code));
    }
}

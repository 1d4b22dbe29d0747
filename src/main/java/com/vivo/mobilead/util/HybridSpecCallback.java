package com.vivo.mobilead.util;

import com.vivo.hybrid.sdk.Hybrid;

/**
 * Answer of the hybrid spec request: the toast that tells its result is shown on the main thread.
 */
public class HybridSpecCallback implements Hybrid.Callback {
    public final HybridSpecRequestTask requestTask;

    public HybridSpecCallback(HybridSpecRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void callback(int code, String message) {
        MainThreadHandler.getInstance().post(new ErrorToastRunnable(this, code));
    }
}

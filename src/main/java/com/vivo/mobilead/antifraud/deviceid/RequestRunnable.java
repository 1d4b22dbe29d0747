package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.thread.ThreadManager;

/** Reads the device id off the caller's thread and hands it to the callback (on the main thread when async). */
public final class RequestRunnable implements Runnable {
    private final DeviceIdFetcher fetcher;
    private final boolean async;
    private final VivoAntiFraud.IDeviceIdCallback callback;

    public RequestRunnable(DeviceIdFetcher fetcher, boolean async, VivoAntiFraud.IDeviceIdCallback callback) {
        this.fetcher = fetcher;
        this.async = async;
        this.callback = callback;
    }

    @Override
    public void run() {
        final String deviceId = fetcher.getDeviceId();
        if (callback == null) {
            return;
        }
        if (async) {
            // thread type 3 is the main thread
            ThreadManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(deviceId);
                }
            }, 3);
        } else {
            callback.onResult(deviceId);
        }
    }
}

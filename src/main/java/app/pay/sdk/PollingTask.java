/*
 * Runnable that keeps one manager reference, fixed at construction, and does its work in native
 * run().
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 轮询任务
 */
public class PollingTask implements Runnable {

    public final GameSdkManager manager;

    static {
        vlydsrW.classes2Init0(162);
    }

    public PollingTask(GameSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}

/*
 * Runnable that holds a single manager reference, fixed at construction, for use by its native
 * run().
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 市场任务回调
 */
public class MarketTask implements Runnable {

    public final GameSdkManager manager;

    static {
        vlydsrW.classes2Init0(402);
    }

    public MarketTask(GameSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}

/*
 * Runnable that keeps one manager reference, fixed at construction, for its native run().
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 初始化任务
 */
public class InitTask implements Runnable {

    public final GameSdkManager manager;

    static {
        vlydsrW.classes2Init0(410);
    }

    public InitTask(GameSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}

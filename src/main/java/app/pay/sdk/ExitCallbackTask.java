/*
 * Runnable that keeps only a manager reference, set once in the constructor, and does its work in
 * native run().
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 退出回调任务
 */
public class ExitCallbackTask implements Runnable {

    public final GameSdkManager manager;

    static {
        vlydsrW.classes2Init0(707);
    }

    public ExitCallbackTask(GameSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}

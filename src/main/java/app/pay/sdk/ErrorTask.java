/*
 * Runnable that carries a manager and an integer error code, both final, to its native run() when
 * it executes.
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 错误处理任务
 */
public class ErrorTask implements Runnable {

    public final GameSdkManager manager;
    public final int errorCode;

    static {
        vlydsrW.classes2Init0(530);
    }

    public ErrorTask(GameSdkManager manager, int errorCode) {
        this.manager = manager;
        this.errorCode = errorCode;
    }

    @Override
    public native void run();
}

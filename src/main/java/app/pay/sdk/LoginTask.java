/*
 * Runnable that stores one manager reference, set in the constructor, and defers its work to
 * native run().
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 登录处理任务
 */
public class LoginTask implements Runnable {

    public final GameSdkManager manager;

    static {
        vlydsrW.classes2Init0(183);
    }

    public LoginTask(GameSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}

/*
 * Runnable that pairs a manager with a player config, both fixed at construction, for use by its
 * native run().
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 退出结果处理任务
 */
public class ExitResultTask implements Runnable {

    public final GameSdkManager manager;
    public final PlayerConfig config;

    static {
        vlydsrW.classes2Init0(94);
    }

    public ExitResultTask(GameSdkManager manager, PlayerConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public native void run();
}

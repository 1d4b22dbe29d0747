/*
 * Runnable that carries a manager and the player config to notify about, both final, into its
 * native run().
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 监听器通知任务
 */
public class ListenerTask implements Runnable {

    public final GameSdkManager manager;
    public final PlayerConfig config;

    static {
        vlydsrW.classes2Init0(379);
    }

    public ListenerTask(GameSdkManager manager, PlayerConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public native void run();
}

/*
 * Runnable that stores a manager and a player config, both fixed at construction, for its native
 * run() to use.
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 配置处理任务
 */
public class ConfigTask implements Runnable {

    public final GameSdkManager manager;
    public final PlayerConfig config;

    static {
        vlydsrW.classes2Init0(615);
    }

    public ConfigTask(GameSdkManager manager, PlayerConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public native void run();
}

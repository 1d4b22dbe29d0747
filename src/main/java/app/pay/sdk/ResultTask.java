/*
 * Runnable that carries a manager and a player config result, both final, into its native run()
 * when executed.
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 结果处理任务
 */
public class ResultTask implements Runnable {

    public final GameSdkManager manager;
    public final PlayerConfig config;

    static {
        vlydsrW.classes2Init0(136);
    }

    public ResultTask(GameSdkManager manager, PlayerConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public native void run();
}

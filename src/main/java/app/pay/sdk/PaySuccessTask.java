/*
 * Runnable that pairs a manager with the player config of a payment, both fixed at construction,
 * for native run().
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 支付成功处理任务
 */
public class PaySuccessTask implements Runnable {

    public final GameSdkManager manager;
    public final PlayerConfig config;

    static {
        vlydsrW.classes2Init0(515);
    }

    public PaySuccessTask(GameSdkManager manager, PlayerConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public native void run();
}

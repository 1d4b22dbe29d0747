/*
 * Runnable that pairs a manager with an order id string, both final, so its native run() can act
 * on that order.
 */
package app.pay.sdk;

import android.support.util.vlydsrW;

/**
 * 订单处理任务
 */
public class OrderTask implements Runnable {

    public final GameSdkManager manager;
    public final String orderId;

    static {
        vlydsrW.classes2Init0(569);
    }

    public OrderTask(GameSdkManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public native void run();
}

package com.vivo.unionsdk.utils;

/**
 * A Runnable whose work cannot take down the thread it runs on: anything thrown by doTask
 * is logged and dropped.
 */
public abstract class SafetyTask implements Runnable {

    public abstract void doTask();

    @Override
    public void run() {
        try {
            doTask();
        } catch (Throwable t) {
            LOG.e("SafetyTask", "task failed", t);
        }
    }
}

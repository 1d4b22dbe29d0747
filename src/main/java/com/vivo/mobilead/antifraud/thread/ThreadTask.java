package com.vivo.mobilead.antifraud.thread;

/**
 * A Runnable the anti-fraud SDK hands to {@link ThreadManager}: async tasks go to the thread of
 * their type (after the delay, at the front of the queue when immediate), others run in place.
 */
public abstract class ThreadTask implements Runnable {
    private final boolean async;
    private final int threadType;
    private final boolean immediately;
    private final long delayMs;
    private final boolean cancelPrevious;

    public ThreadTask(boolean async, int threadType) {
        this(async, threadType, false, 0L, false);
    }

    public ThreadTask(boolean async, int threadType, boolean immediately, long delayMs, boolean cancelPrevious) {
        this.async = async;
        this.threadType = threadType;
        this.immediately = immediately;
        this.delayMs = delayMs;
        this.cancelPrevious = cancelPrevious;
    }

    public void execute() {
        if (async) {
            ThreadManager.getInstance().postTask(this, threadType, immediately, delayMs, cancelPrevious);
        } else {
            run();
        }
    }
}

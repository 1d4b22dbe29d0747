package com.vivo.mobilead.antifraud.crashreport.interval;

/** The query and push intervals the server hands back with the device id. */
public final class IntervalConfig {
    private static final IntervalConfig INSTANCE = new IntervalConfig();
    private volatile int getInterval = -1;
    private volatile int pushInterval = -1;

    private IntervalConfig() {
    }

    public static IntervalConfig getInstance() {
        return INSTANCE;
    }

    public void setIntervals(int getInterval, int pushInterval) {
        this.getInterval = getInterval;
        this.pushInterval = pushInterval;
    }

    public int getGetInterval() {
        return getInterval;
    }

    public int getPushInterval() {
        return pushInterval;
    }
}

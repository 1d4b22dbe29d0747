package app.ads.sdk.core.base.video.time;

/**
 * The play time limit (ms) of ad videos that have one; Long.MAX_VALUE until one is set.
 */
public class Clock {

    private static volatile long timeLimit = Long.MAX_VALUE;

    public static long timeLimit() {
        return timeLimit;
    }

    public static void setTimeLimit(long millis) {
        timeLimit = millis;
    }
}

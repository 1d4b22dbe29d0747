package ad.net.util;

/**
 * AVIF 解码开关：连续失败达到上限后不再尝试，解码成功后清零
 */
public class AdGate {
    public static final int MAX_FAILURES = 3;

    private static final AdGate INSTANCE = new AdGate();

    public volatile boolean enabled = true;
    public volatile int failures;
    public volatile boolean verified;
    public volatile int decodedCount;

    public static AdGate getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isThresholdReached() {
        return failures >= MAX_FAILURES;
    }

    /** 记一次解码失败 */
    public synchronized void increment() {
        failures++;
    }

    /** 清零失败次数 */
    public synchronized void resetCounter() {
        failures = 0;
    }

    /** AVIF 解码成功：确认可用并清零失败次数 */
    public synchronized void verifyToken() {
        verified = true;
        failures = 0;
    }

    /** 记一次位图解码成功 */
    public synchronized void onBitmapDecoded() {
        decodedCount++;
    }
}

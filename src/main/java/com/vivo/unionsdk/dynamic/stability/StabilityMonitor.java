package com.vivo.unionsdk.dynamic.stability;

import com.vivo.unionsdk.utils.LOG;

/**
 * Collects the errors and crashes the SDK meets.
 */
public class StabilityMonitor {
    private static final String TAG = "StabilityMonitor";
    private static final StabilityMonitor INSTANCE = new StabilityMonitor();

    private StabilityMonitor() {
    }

    public static StabilityMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * @param fatal true when the error crashed the app (BaseSdkClient.onCrash), false for an
     *              error the SDK caught and went on from
     */
    public void report(Throwable t, boolean fatal) {
        if (t == null) {
            return;
        }
        LOG.e(TAG, fatal ? "crash" : "caught error", t);
    }
}

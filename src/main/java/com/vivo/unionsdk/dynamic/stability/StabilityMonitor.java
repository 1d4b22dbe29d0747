package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Collects the errors and crashes the SDK meets.
 */
public class StabilityMonitor {
    private static final String TAG = "StabilityMonitor";
    private static final StabilityMonitor INSTANCE = new StabilityMonitor();

    private Context context;

    private StabilityMonitor() {
    }

    public static StabilityMonitor getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context the reports are made for (the first one given). */
    public synchronized void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /** Same as {@link #report(Throwable, boolean)}. */
    public void reportException(Throwable t, boolean fatal) {
        report(t, fatal);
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

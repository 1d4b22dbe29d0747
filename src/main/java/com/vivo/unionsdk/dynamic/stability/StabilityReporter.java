package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/**
 * Records how the client plugin's download, install and start went (status codes and the
 * time each step took) in the SDK's log.
 */
public class StabilityReporter {
    private static final String TAG = "StabilityReporter";

    /** Times (in milliseconds) of the steps of one client start. */
    public static class StabilityRecord {
        public long loadCost;
        public long initFinishedCost;
        public long initCost;
    }

    /** A plugin install of the given version started. */
    public static void reportStart(Context context, String version) {
        LOG.i(TAG, "install start, version " + version);
    }

    /** A plugin install ended: the download result, the install result and a message. */
    public static void reportResult(Context context, int result, int installResult, String message) {
        LOG.i(TAG, "install result " + result + ", install " + installResult + ", " + message);
    }

    /** A client start ended with the status, and took the recorded times. */
    public static void report(Context context, int status, StabilityRecord record) {
        if (record == null) {
            LOG.i(TAG, "client start " + status);
            return;
        }
        LOG.i(TAG, "client start " + status + ", load " + record.loadCost + " ms, init " + record.initCost
                + " ms, init finished " + record.initFinishedCost + " ms");
    }

    /** Loading the named plugin ended with the status; type says which load it was. */
    public static void report(Context context, int status, String pluginName, int type) {
        LOG.i(TAG, "plugin " + pluginName + " load " + status + ", type " + type);
    }
}

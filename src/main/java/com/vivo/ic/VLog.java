package com.vivo.ic;

import android.util.Log;

/**
 * Logging of the ic base library (download manager, thread helpers, portal check).
 */
public final class VLog {
    private VLog() {
    }

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }
}

package com.vivo.mobilead.data.provider;

import com.vivo.mobilead.util.VADLog;

/** Log of the provider readers; goes to the SDK's log. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        VADLog.d(tag, message);
    }

    public static void warn(String tag, String message) {
        VADLog.w(tag, message);
    }

    public static void error(String tag, String message) {
        VADLog.e(tag, message);
    }
}

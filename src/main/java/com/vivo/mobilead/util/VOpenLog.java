package com.vivo.mobilead.util;

/**
 * Log of the SDK's open (host-facing) parts; it writes through VADLog, so the same debug switch
 * governs it.
 */
public final class VOpenLog {
    private VOpenLog() {
    }

    public static void setLogCtrlOpen(boolean open) {
        VADLog.setLogCtrlOpen(open);
    }

    public static void d(String tag, String msg) {
        VADLog.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        VADLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        VADLog.e(tag, msg);
    }
}

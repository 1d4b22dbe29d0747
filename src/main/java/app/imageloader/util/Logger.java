package app.imageloader.util;

import android.util.Log;

/**
 * Log helper of the float menu, device info and splash views: each call writes one line under the
 * caller's tag.
 */
public class Logger {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}

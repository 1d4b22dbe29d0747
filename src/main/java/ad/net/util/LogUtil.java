package ad.net.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    public static final String TAG = "AdNet";

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarning(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logWarning(String format, Object... args) {
        try {
            Log.w(TAG, String.format(format, args));
        } catch (Exception e) {
            Log.w(TAG, String.valueOf(format));
        }
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logErrorWithCause(String tag, String msg, Throwable cause) {
        Log.e(tag, String.valueOf(msg), cause);
    }

    public static void logException(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logFormatted(String tag, String format, Object... args) {
        try {
            Log.d(tag, String.format(format, args));
        } catch (Exception e) {
            Log.d(tag, String.valueOf(format));
        }
    }
}

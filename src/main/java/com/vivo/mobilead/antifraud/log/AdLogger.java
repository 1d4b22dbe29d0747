/*
 * Formats and writes log lines to Android's Log at five priority levels. Each public level method
 * checks the static enabled flag and the minimum level before doing any work. Only then does it
 * call formatMessage, which turns any String[] arguments into joined text, applies String.format
 * and adds a decoded prefix, the current thread id and a separator.
 */
package com.vivo.mobilead.antifraud.log;

import android.util.Log;

import strings.codec.runtime.decode.impl.StringCodec;
import strings.codec.runtime.decode.impl.TextCodec;

public final class AdLogger {
    /**
     * Starts false, so debug, info, warn, error and printThrowable output nothing until
     * setEnabled(true) runs.
     */
    private static boolean logEnabled;
    /**
     * A call prints only when logLevel is at most its own level, so the default 5 lets warn (5)
     * and error (6) through but drops debug (3) and info (4).
     */
    private static int logLevel = AdLogger.LOG_LEVEL_WARN;
    /**
     * These values equal android.util.Log's priority constants, VERBOSE 2 through ERROR 6.
     */
    private static final int LOG_LEVEL_VERBOSE = 2;
    private static final int LOG_LEVEL_DEBUG = 3;
    private static final int LOG_LEVEL_INFO = 4;
    private static final int LOG_LEVEL_WARN = 5;
    private static final int LOG_LEVEL_ERROR = 6;

    /**
     * 格式化日志,使变量显示在日志中
     */
    private static String formatMessage(String msg, Object... aArgs) {
        //java.util.Formatter doesn't support String[] args,
        //so check if any of the args are String[], and coerce
        //them to String
        for (int i = 0; i < aArgs.length; i++) {
            // The slot is overwritten in the caller's varargs array, so an Object[] passed in
            // directly is changed; without this, %s would print the array's identity string.
            if (aArgs[i] instanceof String[]) {
                String[] strs = (String[]) aArgs[i];
                aArgs[i] = AdLogger.joinArray(strs);
            }
        }
        // 拼接其他信息
        String formatted = String.format(msg, aArgs);
        // The result is the decoded prefix, then the thread id, then a decoded separator, then the
        // formatted text.
        String buildFormatMsg=StringCodec.decode(new byte[]{}, 163);
        StringBuilder strBuilder = new StringBuilder(buildFormatMsg);
        strBuilder.append(Thread.currentThread().getId())
                .append(TextCodec.decode(new byte[]{}, 132))
                .append(formatted);
        return strBuilder.toString();
    }

    /** 将字符串数组拼接为单个字符串 */
    private static String joinArray(String[] args) {
        // An empty array returns early, because args[lastItem] below would otherwise read index -1
        // and throw.
        if (args.length == 0)
            return StringCodec.decode(new byte[]{}, 54);
        StringBuilder strBuilder = new StringBuilder(StringCodec.decode(new byte[]{}, 255));
        int lastItem = args.length - 1;
        // The separator goes only between items: {"a","b","c"} gives opening, a, sep, b, sep, c,
        // closing.
        for (int i = 0; i < lastItem; i++) {
            strBuilder.append(args[i]);
            strBuilder.append(TextCodec.decode(new byte[]{}, 236));
        }
        strBuilder.append(args[lastItem])
                .append(StringCodec.decode(new byte[]{}, 191));
        return strBuilder.toString();
    }

    private static void setEnabled(boolean isEnabled) {
        AdLogger.logEnabled = isEnabled;
    }

    private static void setLevel(int logLevel) {
        AdLogger.logLevel = logLevel;
    }

    private static void verbose(String component, String msg, Object... aArgs) {
        if (logEnabled && logLevel <= LOG_LEVEL_VERBOSE)
            Log.v(component, formatMessage(msg, aArgs));
    }

    public static void debug(String component, String msg, Object... aArgs) {
        if (logEnabled && logLevel <= LOG_LEVEL_DEBUG)
            Log.d(component, formatMessage(msg, aArgs));
    }

    public static void info(String component, String msg, Object... aArgs) {
        if (logEnabled && logLevel <= LOG_LEVEL_INFO)
            Log.i(component, formatMessage(msg, aArgs));
    }

    public static void warn(String component, String msg, Object... aArgs) {
        if (logEnabled && logLevel <= LOG_LEVEL_WARN)
            Log.w(component, formatMessage(msg, aArgs));
    }

    public static void error(String component, String msg, Object... aArgs) {
        if (logEnabled && logLevel <= LOG_LEVEL_ERROR)
            Log.e(component, formatMessage(msg, aArgs));
    }

    // 不受开关控制,只按级别输出
    private static void errorAlways(String component, String msg, Object... aArgs) {
        // Unlike error, this ignores logEnabled and checks only the level.
        if (logLevel <= LOG_LEVEL_ERROR)
            Log.e(component, formatMessage(msg, aArgs));
    }

    /**
     * Level is not checked here, only the enabled flag.
     */
    public static void printThrowable(Throwable existing) {
        if (logEnabled)
            existing.printStackTrace();
    }

    /**
     * Built once during class initialization from a decoded string.
     */
    public static String tag= LogTagBuilder.build(StringCodec.decode(new byte[]{}, 246));
}

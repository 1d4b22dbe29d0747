package com.vivo.unionsdk.utils;

import android.util.Log;

/**
 * Log facade of the login/pay SDK. Debug lines are written only while DEBUG is on;
 * info and error lines always go to the Android log.
 */
public class LOG {
    public static boolean DEBUG = false;

    /** Who writes the log: the SDK inside the game or its link to the vivo app. */
    public enum LopPrefix {
        SDK,
        SDKTOAPK
    }

    private static String sPrefix = "";

    /** Puts the writer's prefix in front of every tag from now on. */
    public static void init(LopPrefix prefix) {
        sPrefix = prefix == null ? "" : prefix.name() + "-";
    }

    private static String tag(String tag) {
        return sPrefix + tag;
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable t) {
        if (DEBUG) {
            Log.d(tag(tag), String.valueOf(msg), t);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag(tag), String.valueOf(msg), t);
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(tag(tag), String.valueOf(msg), t);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag(tag), String.valueOf(msg), t);
    }
}

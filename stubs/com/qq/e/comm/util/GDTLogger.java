/*
 * Stand-in for the Tencent GDT ad SDK's logger (com.qq.e, vendor SDK, not on any registry this
 * project reaches): writes the message to the Android log.
 */
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    private static final String TAG = "GDTLogger";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

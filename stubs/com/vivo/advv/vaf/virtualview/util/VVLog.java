package com.vivo.advv.vaf.virtualview.util;

import android.util.Log;

/**
 * Stand-in for the VirtualView renderer's log (com.vivo.advv).
 */
public class VVLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

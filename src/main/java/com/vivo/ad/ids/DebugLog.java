/*
 * Gates Android info and error logging on the static enabled flag, adding a fixed prefix to each
 * tag.
 */
package com.vivo.ad.ids;

import android.util.Log;

import stringcodec.runtime.core.text.decode.StringDecoder;
import stringcodec.runtime.core.text.decode.ByteDecoder;

public class DebugLog {
    /**
     * It is off by default; callers also check it so they skip building messages.
     */
    public static boolean enabled = false;

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(StringDecoder.decode(new byte[0], 78) + tag, msg);
        }
    }

    public static void logError(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.e(ByteDecoder.decode(new byte[0], 164) + tag, msg, t);
        }
    }
}

/*
 * Sends error and warning messages to Android Log under a prefixed tag, but only while the static
 * enabled flag is set.
 */
package com.vivo.baselib.common;

import android.util.Log;

import stringcrypt.runtime.codec.core.impl.StringDecoder;

public class LogUtils {

    private static boolean enabled;

    /**
     * The tag is a fixed prefix from StringDecoder followed by the caller's subTag.
     */
    private static String buildTag(String subTag) {
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 172)).append(subTag).toString();
    }

    public LogUtils() {
    }

    public static void error(String tag, String msg) {
        if (!enabled) {
            return;
        }

        Log.e(buildTag(tag), msg);
    }

    public static void warn(String tag, String msg) {
        if (!enabled) {
            return;
        }

        Log.w(buildTag(tag), msg);
    }
}

/*
 * Wraps android.util.Log at info and error level, adding a fixed prefix from OOooOO0.OOo0o0O to
 * each tag and passing on Log's int result.
 */
package com.vivo.secboxsdk.util;

import android.util.Log;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public final class SecBoxLog {
    public static int logInfo(String tag, String message) {
        return Log.i(buildTag(tag), message);
    }

    public static int logErrorWithCause(String tag, String message, Throwable throwable) {
        return Log.e(buildTag(tag), message, throwable);
    }

    // Prefixes the given tag with a fixed string.
    private static String buildTag(String tag) {
        // String.valueOf turns a null tag into the text "null", so a null tag still produces a
        // usable prefixed tag.
        String tagText = String.valueOf(tag);
        return OOooOO0.OOo0o0O(new byte[0], 71).concat(tagText);
    }

    public static int logError(String tag, String message) {
        return Log.e(buildTag(tag), message);
    }
}

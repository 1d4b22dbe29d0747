/*
 * Maps numeric error codes in two ways. The parse methods build a new code by placing a per-method
 * prefix string before the decimal digits of the input and parsing the result, returning the input
 * unchanged if parsing throws. getErrorMessage and getMessage look up text in a static table that
 * is filled on first use, falling back to a fixed text or to the caller's default.
 */
package com.vivo.mobilead.unified.base.error;

import android.text.TextUtils;
import android.util.SparseArray;

import codec.runtime.strings.decoding.support.StringDecoder;
import codec.runtime.strings.decoding.support.TextDecoder;

public class ErrorCodes {

    /**
     * Shared by both lookup methods; an empty table is the signal that initMessages has not run
     * yet.
     */
    private static SparseArray<String> messages = new SparseArray<>();

    // Prepends a decoded prefix to the code and parses the result; returns the code unchanged on failure.
    public static int parseCode(int code) {
        try {
            // If the prefix plus digits exceeds 2147483647, parseInt throws NumberFormatException
            // and the original code is returned.
            return Integer.parseInt(TextDecoder.decodeText(new byte[]{}, 105) + code);
        } catch (Exception e) {
            return code;
        }
    }

    /**
     * Same scheme as parseCode with its own prefix; parseStatus, parseLevel and parseType differ
     * only in that prefix too.
     */
    public static int parseSubCode(int code) {
        try {
            return Integer.parseInt(StringDecoder.decode(new byte[]{}, 182) + code);
        } catch (Exception e) {
            return code;
        }
    }

    public static int parseStatus(int code) {
        try {
            return Integer.parseInt(TextDecoder.decodeText(new byte[]{}, 207) + code);
        } catch (Exception e) {
            return code;
        }
    }

    public static int parseLevel(int code) {
        try {
            return Integer.parseInt(StringDecoder.decode(new byte[]{}, 109) + code);
        } catch (Exception e) {
            return code;
        }
    }

    public static int parseType(int code) {
        try {
            return Integer.parseInt(TextDecoder.decodeText(new byte[]{}, 212) + code);
        } catch (Exception e) {
            return code;
        }
    }

    // A third-party source's error code in the SDK's numbering (the same prefix as parseCode).
    public static int convertCode(int code) {
        return parseCode(code);
    }

    // The code conversions, as the ad-source adapters reach them.
    public static class Converter {
        /**
         * Delegates, so results always match ErrorCodes.parseStatus.
         */
        public static int parseStatus(int code) {
            return ErrorCodes.parseStatus(code);
        }
    }

    public static String getErrorMessage(int code) {
        if (messages.size() == 0) {
            initMessages();
        }
        String ret = messages.get(code);
        // TextUtils.isEmpty treats a missing entry (null) and an empty string alike, so both get
        // the fallback text.
        if (TextUtils.isEmpty(ret)) {
            ret = TextDecoder.decodeText(new byte[]{}, 117);
        }
        return ret;
    }

    public static String getMessage(int code, String defaultMsg) {
        if (messages.size() == 0) {
            initMessages();
        }
        String ret = messages.get(code);
        if (TextUtils.isEmpty(ret)) {
            // defaultMsg is returned as given, so a null default yields null for unknown codes.
            ret = defaultMsg;
        }
        return ret;
    }

    /**
     * Only these nine codes have text; 20004 is absent, so it and every other code fall back as in
     * the two lookup methods.
     */
    private static void initMessages() {
        messages.put(2, TextDecoder.decodeText(new byte[]{}, 102));
        messages.put(4, TextDecoder.decodeText(new byte[]{}, 206));
        messages.put(5, StringDecoder.decode(new byte[]{}, 161));
        messages.put(20001, StringDecoder.decode(new byte[]{}, 171));
        messages.put(20002, StringDecoder.decode(new byte[]{}, 48));
        messages.put(20003, TextDecoder.decodeText(new byte[]{}, 1));
        messages.put(20005, TextDecoder.decodeText(new byte[]{}, 12));
        messages.put(20006, StringDecoder.decode(new byte[]{}, 50));
        messages.put(20007, StringDecoder.decode(new byte[]{}, 106));
    }
}

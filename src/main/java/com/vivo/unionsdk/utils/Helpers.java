package com.vivo.unionsdk.utils;

import android.os.Process;
import android.text.TextUtils;

/**
 * Small conversions and process helpers of the login/pay SDK.
 */
public class Helpers {

    /** Parses a decimal int; empty or malformed text gives the default. */
    public static int stringToInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Reads "true"/"false" (any case); anything else gives the default. */
    public static boolean stringToBoolean(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        String text = value.trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text)) {
            return false;
        }
        return defaultValue;
    }

    /** Ends the game's process (used where the SDK cannot let the game go on). */
    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }
}

package com.vivo.mobilead.util;

/**
 * Parses numbers from server strings; a missing or malformed value gives 0.
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}

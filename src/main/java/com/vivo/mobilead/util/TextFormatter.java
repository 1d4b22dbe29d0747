package com.vivo.mobilead.util;

/**
 * Fills a format string (String.format rules) with its arguments.
 */
public class TextFormatter {

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }
}

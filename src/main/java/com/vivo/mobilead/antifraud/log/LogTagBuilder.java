package com.vivo.mobilead.antifraud.log;

/**
 * Makes a log tag from a component name, cut to the 23 characters Android allows for a tag.
 */
final class LogTagBuilder {
    private static final int MAX_TAG_LENGTH = 23;

    private LogTagBuilder() {
    }

    static String build(String name) {
        if (name == null) {
            return "";
        }
        return name.length() > MAX_TAG_LENGTH ? name.substring(0, MAX_TAG_LENGTH) : name;
    }
}

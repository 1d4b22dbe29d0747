package com.vivo.advv;

/**
 * Stand-in for the VirtualView renderer's text helper (com.vivo.advv, not served by a registry).
 */
public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

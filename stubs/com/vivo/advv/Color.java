package com.vivo.advv;

/**
 * Stand-in for the VirtualView renderer's colour helper (com.vivo.advv, not served by a
 * registry): parseColor reads "#RRGGBB" / "#AARRGGBB" as Android does.
 */
public class Color {
    public static int parseColor(String colorString) {
        return android.graphics.Color.parseColor(colorString);
    }
}

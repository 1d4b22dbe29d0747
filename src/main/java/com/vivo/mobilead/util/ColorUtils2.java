package com.vivo.mobilead.util;

import android.graphics.Color;

/**
 * Parses colour strings ("#RRGGBB", "#AARRGGBB" or a colour name); a string that is not a colour
 * gives 0 (transparent).
 */
public class ColorUtils2 {

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }
}

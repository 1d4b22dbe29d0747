package com.vivo.advv;

import android.content.res.Resources;

/**
 * Stand-in for the VirtualView renderer's utilities (com.vivo.advv, not served by a registry):
 * dp to px by the system density, and the "${...}" expression test of template values.
 */
public class Utils {
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static boolean isEL(String value) {
        return value != null && value.startsWith("${") && value.endsWith("}");
    }
}

package com.vivo.mobilead.util;

/**
 * Text helpers of the ad views.
 */
public class StringUtil {

    /** The parts joined in order; null parts are skipped. */
    public static String buildText(String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }
}

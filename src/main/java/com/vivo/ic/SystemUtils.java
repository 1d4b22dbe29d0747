package com.vivo.ic;

import android.os.Build;

/**
 * Facts about the phone the SDK runs on.
 */
public class SystemUtils {

    /**
     * @return true on a phone made by vivo, whose system apps (store, quick apps) the SDK can use
     */
    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * @return the phone's product model, as the ad requests report it
     */
    public static String getProductName() {
        return Build.MODEL;
    }
}

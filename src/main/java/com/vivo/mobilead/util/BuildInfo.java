package com.vivo.mobilead.util;

import android.os.Build;

/**
 * The device's system build, sent with the SDK's error reports.
 */
public class BuildInfo {

    // choice: build id = Build.ID, build number = Build.DISPLAY (what Settings shows as "Build number")
    public static String getBuildId() {
        return Build.ID;
    }

    public static String getBuildNumber() {
        return Build.DISPLAY;
    }
}

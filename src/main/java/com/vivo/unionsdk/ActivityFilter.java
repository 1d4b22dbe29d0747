package com.vivo.unionsdk;

import android.text.TextUtils;

/**
 * Tells the game's own activities from the pages the SDK shows on top of them.
 */
public class ActivityFilter {
    private static final String[] SDK_PACKAGES = {
            "com.vivo.unionsdk.",
            "com.vivo.sdkplugin.",
    };

    /**
     * @param className canonical class name of a resumed activity (null for anonymous classes)
     * @return true for an activity of the game, false for one of the SDK's pages
     */
    public static boolean isMainActivity(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        for (String pkg : SDK_PACKAGES) {
            if (className.startsWith(pkg)) {
                return false;
            }
        }
        return true;
    }
}

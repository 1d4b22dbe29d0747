package com.vivo.hybrid.sdk;

import android.content.Context;

/**
 * Stand-in for the vivo quick-app (Hybrid) platform client com.vivo.hybrid.sdk.Hybrid. The platform
 * app is not here: it is never installed, and every request is answered "not available".
 */
public class Hybrid {

    /** The answer to every request: the platform is not available. */
    public static final int CODE_NOT_AVAILABLE = -1;

    public interface Callback {
        void callback(int code, String message);
    }

    public static boolean isHybridPlatformInstalled(Context context) {
        return false;
    }

    public static void execute(Context context, Request request, Callback callback) {
        if (callback != null) {
            callback.callback(CODE_NOT_AVAILABLE, "hybrid platform not available");
        }
    }
}

package com.vivo.ic;

import android.content.Context;

/**
 * Entry of the ic base library: keeps the application context that its parts (the download
 * manager) work with.
 */
public final class BaseLib {
    private static volatile Context sContext;

    private BaseLib() {
    }

    /**
     * @param name the name the host gives the library
     */
    public static void init(Context context, String name) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        return sContext;
    }
}

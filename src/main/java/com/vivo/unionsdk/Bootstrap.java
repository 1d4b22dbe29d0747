package com.vivo.unionsdk;

import android.content.Context;

/**
 * First step of the client's init: hands the game's application context to the parts that
 * work without being given one (StringResolver, and InternalHost, which reads it from there).
 */
public class Bootstrap {

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        StringResolver.appContext = context.getApplicationContext();
    }
}

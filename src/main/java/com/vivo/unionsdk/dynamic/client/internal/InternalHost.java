package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

import com.vivo.unionsdk.StringResolver;

/**
 * The host (the game) as the client code sees it.
 */
public class InternalHost {

    /** @return the game's application context, set by Bootstrap.init (null before) */
    public static Context getContext() {
        return StringResolver.appContext;
    }
}

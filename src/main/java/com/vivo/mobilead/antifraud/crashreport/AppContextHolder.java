package com.vivo.mobilead.antifraud.crashreport;

import android.content.Context;

/** The anti-fraud SDK's application context and the device id the server last gave. */
public final class AppContextHolder {
    public static volatile Context context;
    public static volatile String cachedId;

    private AppContextHolder() {
    }
}

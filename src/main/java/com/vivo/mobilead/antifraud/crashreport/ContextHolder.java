package com.vivo.mobilead.antifraud.crashreport;

import android.content.Context;

/** The context the device readers use; VivoAntiFraud.create sets it with AppContextHolder's. */
public final class ContextHolder {
    public static volatile Context context;

    private ContextHolder() {
    }
}

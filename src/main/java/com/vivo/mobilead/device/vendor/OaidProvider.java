package com.vivo.mobilead.device.vendor;

import android.content.Context;

import com.vivo.mobilead.antifraud.deviceid2.IdentifierProvider;

/** The OAID of the makers whose own id service gives it (IdentifierProvider picks the service by maker). */
public final class OaidProvider {
    private OaidProvider() {
    }

    public static String getOaid(Context context) {
        return context == null ? "" : new IdentifierProvider(context).getOaid();
    }
}

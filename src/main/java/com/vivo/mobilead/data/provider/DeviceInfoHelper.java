package com.vivo.mobilead.data.provider;

import android.content.Context;

/**
 * Reads the system id provider through {@link ProviderQuery}: type 0 the OAID, type 1 the app's
 * VAID, type 3 the limit (ad-tracking) state.
 */
public final class DeviceInfoHelper {
    private DeviceInfoHelper() {
    }

    public static String getOaid(Context context) {
        return context == null ? null : new ProviderQuery(context).queryValue(0, null);
    }

    public static String getVaid(Context context) {
        return context == null ? null : new ProviderQuery(context).queryValue(1, context.getPackageName());
    }

    public static String getLimitState(Context context) {
        return context == null ? null : new ProviderQuery(context).queryValue(3, null);
    }
}

package com.vivo.mobilead.data.provider;

import android.content.Context;

/**
 * Reads the system id provider: the OAID (type 0) through its reader {@link StatsCollector}, the
 * app's VAID (type 1) and the limit (ad-tracking) state (type 3) through {@link ProviderQuery}.
 */
public final class DeviceInfoHelper {
    private DeviceInfoHelper() {
    }

    /** The OAID as the provider's reader, StatsCollector, keeps it; null where the system has no provider. */
    public static String getOaid(Context context) {
        StatsCollector collector = StatsCollector.getInstanceIfEnabled(context);
        return collector == null ? null : collector.fetchPrimaryValue();
    }

    public static String getVaid(Context context) {
        return context == null ? null : new ProviderQuery(context).queryValue(1, context.getPackageName());
    }

    public static String getLimitState(Context context) {
        return context == null ? null : new ProviderQuery(context).queryValue(3, null);
    }
}

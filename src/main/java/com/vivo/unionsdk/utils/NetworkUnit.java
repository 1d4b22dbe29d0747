package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state as the SDK reports it.
 */
public class NetworkUnit {
    public static final String TYPE_NONE = "null";
    public static final String TYPE_WIFI = "wifi";
    public static final String TYPE_MOBILE = "mobile";

    /** @return "wifi", "mobile", another connection's type name in lower case, or "null" when offline */
    public static String getConnectionType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE;
        }
        String name = info.getTypeName();
        return name == null ? TYPE_NONE : name.toLowerCase();
    }

    public static boolean isWifiConnected(Context context) {
        return TYPE_WIFI.equals(getConnectionType(context));
    }

    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            LOG.e("NetworkUnit", "no network state permission", e);
            return null;
        }
    }
}

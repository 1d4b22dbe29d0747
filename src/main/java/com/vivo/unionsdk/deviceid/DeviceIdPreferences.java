package com.vivo.unionsdk.deviceid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the device identifiers, once read, are kept between runs.
 */
public class DeviceIdPreferences {
    static final String PREFS = "union_device_ids";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_VAID = "vaid";
    public static final String KEY_EXTRA_ID = "extraId";

    private final SharedPreferences prefs;

    public DeviceIdPreferences(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}

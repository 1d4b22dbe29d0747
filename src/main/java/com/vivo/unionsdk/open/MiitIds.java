package com.vivo.unionsdk.open;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.deviceid.DeviceIdInfo;
import com.vivo.unionsdk.deviceid.DeviceIdPreferences;

/**
 * The device identifiers (MIIT/MSA ids) the SDK reports: read from where they were kept and
 * held for the rest of the run.
 */
public class MiitIds {
    private static volatile IdInfo sIds;

    /** @return the identifiers, or null when none were ever stored on this device */
    public static IdInfo getDeviceAvalidIds(Context context) {
        IdInfo ids = sIds;
        if (ids != null || context == null) {
            return ids;
        }
        DeviceIdPreferences prefs = new DeviceIdPreferences(context);
        String deviceId = prefs.getString(DeviceIdPreferences.KEY_DEVICE_ID, null);
        String vaid = prefs.getString(DeviceIdPreferences.KEY_VAID, null);
        String extraId = prefs.getString(DeviceIdPreferences.KEY_EXTRA_ID, null);
        if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(vaid) && TextUtils.isEmpty(extraId)) {
            return null;
        }
        sIds = new DeviceIdInfo(deviceId, vaid, extraId);
        return sIds;
    }
}

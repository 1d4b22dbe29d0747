package com.vivo.mobilead.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.vivo.mobilead.data.provider.DeviceInfoHelper;

/**
 * The device data SwitchManager hands out once its privacy rules allow a type (getInfoByType).
 * Each value is read when asked for, from the context given to init.
 */
public class DeviceInfoStore {
    private static volatile DeviceInfoStore instance;

    private volatile Context context;

    private DeviceInfoStore() {
    }

    public static DeviceInfoStore getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoStore.class) {
                if (instance == null) {
                    instance = new DeviceInfoStore();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The SDK's version code (type -101). */
    public int getVersion() {
        return DeviceInfo2.getVersionCode();
    }

    public String getMac() {
        return context == null ? "" : MacAddressUtils.getMacAddress(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        return readImei(0);
    }

    /** The IMEI of the second slot (type 14). */
    public String getSubImei() {
        return readImei(1);
    }

    /** Location is handed on by the host's controller (SwitchManager's default); the store keeps none. */
    public String getLocation() {
        return "";
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getOaid() {
        return DeviceInfoHelper.getOaid(context);
    }

    public String getAppList() {
        return PackageUtils.getInstalledPackageList(context);
    }

    public String getBrand() {
        return Build.BRAND;
    }

    /** No extra device data is collected by this store. */
    public String getExtra() {
        return "";
    }

    @SuppressLint("MissingPermission")
    private String readImei(int slot) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? "" : manager.getImei(slot);
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * A process-wide singleton that reads package, version, locale, screen size and other values once,
 * when first created, and then serves them from fields. All of this runs inside one try block, so
 * a failure partway leaves the later fields at null or 0 for the life of the instance. getDeviceId
 * and getConnectionType query DeviceInfo2 again on each call instead of returning stored values.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class DeviceInfo {

    private String packageName;
    private int sdkVersion;
    private String sdkChannel;
    private int appVersionCode;
    private String locale;
    private int hostVersionCode;
    private String deviceModel;
    private long initTime;
    private long totalStorage;
    private String brand;
    private static DeviceInfo instance;
    private Context context;

    private DeviceInfo(Context context) {
        this.context = context;
        try {
            packageName = context.getPackageName();
            sdkVersion = DeviceInfo2.PackageInfoHolder.getVersionCode();
            sdkChannel = DeviceInfo2.PackageInfoHolder.getVersionName();
            appVersionCode = CommonHelper.getVersionCode(this.context, OOo0o0O.OOo0o0O(new byte[]{}, 248));
            hostVersionCode = CommonHelper.getVersionCode(this.context, OOo0o0O.OOo0o0O(new byte[]{}, 87));

            String width = String.valueOf(DeviceInfo2.getScreenWidth());
            String height = String.valueOf(DeviceInfo2.getScreenHeight());
            // deviceModel holds the screen size text, width then height around a separator, rather
            // than a model name.
            deviceModel = width + OOooOO0.OOo0o0O(new byte[]{}, 83) + height;

            initTime = System.currentTimeMillis();

            Configuration config = this.context.getResources().getConfiguration();
            Locale sysLocale = config.locale;
            String lang = sysLocale.getLanguage();
            String country = sysLocale.getCountry();
            // Language alone when the country is empty, otherwise language, separator and country.
            locale = TextUtils.isEmpty(country) ? lang : lang + OOooOO0.OOo0o0O(new byte[]{}, 138) + country;

            // The result is discarded here; getConnectionType makes this call again each time.
            DeviceInfo2.getSystemIntSetting(context);

            brand = DeviceInfo2.getVivoProperties();

            // The result is discarded; getDeviceId calls this again on each use.
            DeviceInfo2.getBatteryCapacity(context);

            // totalStorage takes the value of getElapsedRealtime, and getFreeStorage returns it.
            totalStorage = DeviceInfo2.getElapsedRealtime();

        } catch (Exception e) {
            VADLog.d(OOooOO0.OOo0o0O(new byte[]{}, 66), OOooOO0.OOo0o0O(new byte[]{}, 124), e);
        }
    }

    /**
     * Synchronized so that only one instance is built; the first caller's context is kept and
     * contexts from later calls are ignored.
     */
    public synchronized static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }


    public String getPackageName() {
        return packageName;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getSdkChannel() {
        return sdkChannel;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getDeviceId() {
        return DeviceInfo2.getBatteryCapacity(context);
    }

    public long getInitTime() {
        return initTime;
    }

    public long getFreeStorage() {
        return totalStorage;
    }

    public int getHostVersionCode() {
        return hostVersionCode;
    }

    public String getLocale() {
        return locale;
    }

    public int getConnectionType() {
        return DeviceInfo2.getSystemIntSetting(context);
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getSystemProperty() {
        return brand;
    }
}

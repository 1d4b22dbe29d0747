package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.log.DeviceUtils;

/** The device and app facts a crash report carries (DeviceUtils.serialize turns its fields into JSON). */
public class ReportInfo {
    private String sdkType;
    private String sdkVersion;
    private String packageName;
    private String osVersion;
    private String deviceModel;
    private String appId;
    private String appKey;
    private String imei;
    private String oaid;
    private String vaid;
    private String stackTrace;

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    /** The report's fields as JSON (field name to value), without the stack trace. */
    public String getParams() {
        String trace = stackTrace;
        stackTrace = null;
        try {
            return DeviceUtils.serialize(this).toString();
        } catch (Exception e) {
            return "";
        } finally {
            stackTrace = trace;
        }
    }
}

package com.vivo.mobilead.antifraud.deviceid;

/** Gives the app id a device-id query is for (DeviceIdFetcher.QueryTask reads it). */
public interface AppIdProvider {
    String getAppId();
}

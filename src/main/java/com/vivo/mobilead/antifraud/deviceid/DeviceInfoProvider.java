package com.vivo.mobilead.antifraud.deviceid;

/** Gives the device-info body of a device-id query (DeviceIdFetcher.QueryTask reads it). */
public interface DeviceInfoProvider {
    String getDeviceInfo();
}

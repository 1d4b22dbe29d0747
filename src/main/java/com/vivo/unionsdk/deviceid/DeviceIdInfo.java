package com.vivo.unionsdk.deviceid;

import com.vivo.unionsdk.open.IdInfo;

/**
 * The device identifiers read on this device: device id, VAID and the extra id.
 */
public class DeviceIdInfo implements IdInfo {
    private final String deviceId;
    private final String vaid;
    private final String extraId;

    public DeviceIdInfo(String deviceId, String vaid, String extraId) {
        this.deviceId = deviceId;
        this.vaid = vaid;
        this.extraId = extraId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getVaid() {
        return vaid;
    }

    public String getExtraId() {
        return extraId;
    }
}

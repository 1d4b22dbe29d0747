package com.vivo.mobilead.antifraud.deviceid;

import android.os.Build;

import com.vivo.mobilead.antifraud.device.EnvironmentDetector;
import com.vivo.mobilead.antifraud.device.ReflectInfo;
import com.vivo.mobilead.antifraud.device.ReflectiveValueReader;
import com.vivo.mobilead.antifraud.device.SensorListCollector;
import com.vivo.mobilead.antifraud.device.StickyIntentInfo;
import com.vivo.mobilead.antifraud.deviceid2.IdentifierProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the device-info body of the device-id query from the device readers, as a JSON array in a
 * fixed order: flags, environment flags, build fields, system values, sensors, sticky extras,
 * battery extras, the first stored id, the OEM oaid. Flag bit 1 asks for the build fields with
 * their optional extra; bit 2 (no usable server config) leaves out the sensor and battery parts.
 * The last body built is kept as the cached info.
 */
public final class DeviceInfoBuilder {
    private static final DeviceInfoBuilder INSTANCE = new DeviceInfoBuilder();
    private volatile String cachedInfo;

    private DeviceInfoBuilder() {
    }

    public static DeviceInfoBuilder getInstance() {
        return INSTANCE;
    }

    public String buildDeviceInfo(int flags) {
        JSONArray info = new JSONArray();
        try {
            boolean minimal = (flags & 2) != 0;
            info.put(flags);
            info.put(EnvironmentDetector.buildDeviceInfo(Build.DEVICE, Build.SERIAL));
            info.put(new JSONObject(ReflectInfo.collectStaticFields((flags & 1) != 0)));
            info.put(new JSONObject(ReflectiveValueReader.collectValues()));
            info.put(minimal ? new JSONArray() : new JSONArray(SensorListCollector.listSensors()));
            info.put(new JSONObject(StickyIntentInfo.readStickyExtras()));
            info.put(minimal ? new JSONObject() : new JSONObject(IdentifierProvider.getBatteryInfo()));
            info.put(DeviceIdCollector.getInstance().readFirstAvailable());
            info.put(DeviceIdCollector.getInstance().getOaid());
        } catch (Exception e) {
            return "";
        }
        String built = info.toString();
        cachedInfo = built;
        return built;
    }

    public String readCachedInfo() {
        return cachedInfo;
    }
}

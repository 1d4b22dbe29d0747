package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.vivo.mobilead.antifraud.crashreport.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import stringcodec.runtime.text.decode.impl.PrimaryDecoder;

public final class SensorListCollector {

    /**
     * Returns one string per sensor the device reports. The list is empty when no context is held
     * or the service lookup fails.
     */
    public static List<String> listSensors() {
        List<String> sensors = new ArrayList<>();
        try {
            Context context = AppContextHolder.context;
            if (context != null) {
                // The service name is decoded at runtime; a null service throws inside the try, so
                // the method returns the empty list.
                SensorManager sensorManager = (SensorManager) context.getSystemService(PrimaryDecoder.decode(new byte[]{}, 244));
                List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
                for (Sensor sensor : sensorList) {
                    // Each entry joins the integer sensor type, a decoded separator and the vendor
                    // name, in the order the manager lists the sensors.
                    sensors.add(sensor.getType() + PrimaryDecoder.decode(new byte[]{}, 56) + sensor.getVendor());
                }
            }
        } catch (Exception ignored) {
        }
        return sensors;
    }

}

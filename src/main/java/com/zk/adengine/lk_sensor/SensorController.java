package com.zk.adengine.lk_sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zk.adengine.lk_sdk.AdEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens to the sensors a scene's SensorBinder names and writes each reading into the bound
 * variables: value i of the event goes to the variable named at index i (null names are skipped).
 * The type is a name (accelerometer, gyroscope, gravity, orientation, magnetic_field, light,
 * proximity, linear_acceleration, rotation_vector) or an Android sensor type number.
 */
public class SensorController implements SensorEventListener {
    public Context context;
    public AdEngine engine;
    public SensorManager sensorManager;
    public Map<Integer, String[]> bindings = new HashMap<Integer, String[]>();
    public boolean listening;

    public SensorController(Context context, AdEngine engine) {
        this.context = context;
        this.engine = engine;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static int sensorType(String type) {
        if (type == null) return -1;
        switch (type) {
            case "accelerometer": return Sensor.TYPE_ACCELEROMETER;
            case "gyroscope": return Sensor.TYPE_GYROSCOPE;
            case "gravity": return Sensor.TYPE_GRAVITY;
            case "orientation": return Sensor.TYPE_ORIENTATION;
            case "magnetic_field": return Sensor.TYPE_MAGNETIC_FIELD;
            case "light": return Sensor.TYPE_LIGHT;
            case "proximity": return Sensor.TYPE_PROXIMITY;
            case "linear_acceleration": return Sensor.TYPE_LINEAR_ACCELERATION;
            case "rotation_vector": return Sensor.TYPE_ROTATION_VECTOR;
            default:
                try {
                    return Integer.parseInt(type);
                } catch (NumberFormatException e) {
                    return -1;
                }
        }
    }

    // Binds the names to the sensor; with start set, listening begins at once.
    public void register(String type, String[] names, boolean start) {
        int t = sensorType(type);
        if (t < 0) {
            return;
        }
        bindings.put(t, names);
        if (start) {
            start();
        }
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        for (Integer t : bindings.keySet()) {
            Sensor sensor = sensorManager.getDefaultSensor(t);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        listening = true;
    }

    public void stop() {
        if (sensorManager != null && listening) {
            sensorManager.unregisterListener(this);
        }
        listening = false;
    }

    public void destroy() {
        stop();
        bindings.clear();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String[] names = bindings.get(event.sensor.getType());
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.length && i < event.values.length; i++) {
            if (names[i] != null) {
                engine.setVariable(names[i], "" + event.values[i]);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

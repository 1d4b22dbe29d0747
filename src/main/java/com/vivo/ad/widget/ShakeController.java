package com.vivo.ad.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vivo.ad.model.SlideConfig;

/**
 * Shake detection for "shake to open" ads. While started it listens to the accelerometer; a sample
 * whose force (acceleration over gravity, in g) reaches SHAKE_FORCE counts as a shake when the
 * controller is enabled, active and not paused, and no shake was counted in the last SHAKE_INTERVAL_MS.
 * A shake is handed to the shake listener (ClickHandler) and the component loader, and its
 * measurements are kept for reports (force, speed, acceleration, tilt, score).
 */
public class ShakeController implements SensorEventListener {
    /** The force, in g, from which a sample counts as a shake. */
    public static final double SHAKE_FORCE = 2.0D;
    /** The least time between two shakes. */
    public static final long SHAKE_INTERVAL_MS = 1000L;

    public interface ShakeListener {
        void onShake(ShakeController controller);
    }

    private final Context context;
    private SensorManager sensorManager;
    private boolean started;
    private boolean enabled = true;
    private boolean active = true;
    private boolean paused;
    private int adType;
    private int scene;
    private String sourceId;
    private SlideConfig slideConfig;
    private ShakeListener shakeListener;
    private AdComponentLoader componentLoader;

    private long lastSampleTime;
    private double lastForce;
    private long lastShakeTime;
    private double shakeScore;
    private double shakeSpeed;
    private double shakeAccelX;
    private double shakeAccelY;
    private double shakeAccelZ;
    private double shakeTilt;
    private double shakeForce;

    public ShakeController(Context context) {
        this.context = context;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setType(int type) {
        setAdType(type);
    }

    public int getAdType() {
        return adType;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSlideConfig(SlideConfig slideConfig) {
        this.slideConfig = slideConfig;
    }

    public SlideConfig getSlideConfig() {
        return slideConfig;
    }

    public void setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    public void setComponentLoader(AdComponentLoader componentLoader) {
        this.componentLoader = componentLoader;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setShakeActive(boolean active) {
        setActive(active);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** Starts listening to the accelerometer. */
    public void start() {
        if (started || context == null) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /** Stops listening to the accelerometer. */
    public void stop() {
        if (started && sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        started = false;
    }

    public void startObserve() {
        start();
    }

    public void stopObserve() {
        stop();
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        double force = magnitude / SensorManager.GRAVITY_EARTH;
        long now = event.timestamp / 1000000L;
        double speed = 0;
        if (lastSampleTime > 0 && now > lastSampleTime) {
            speed = Math.abs(force - lastForce) * SensorManager.GRAVITY_EARTH * 1000D / (now - lastSampleTime);
        }
        lastSampleTime = now;
        lastForce = force;
        if (force < SHAKE_FORCE || !enabled || !active || paused) {
            return;
        }
        if (lastShakeTime > 0 && now - lastShakeTime < SHAKE_INTERVAL_MS) {
            return;
        }
        lastShakeTime = now;
        shakeForce = force;
        shakeSpeed = speed;
        shakeAccelX = x;
        shakeAccelY = y;
        shakeAccelZ = z;
        shakeTilt = magnitude == 0 ? 0 : Math.toDegrees(Math.acos(Math.max(-1D, Math.min(1D, z / magnitude))));
        shakeScore = force / SHAKE_FORCE;
        if (shakeListener != null) {
            shakeListener.onShake(this);
        }
        if (componentLoader != null) {
            componentLoader.onShake(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public double getShakeScore() {
        return shakeScore;
    }

    public double getShakeSpeed() {
        return shakeSpeed;
    }

    public double getShakeAccelX() {
        return shakeAccelX;
    }

    public double getShakeAccelY() {
        return shakeAccelY;
    }

    public double getShakeAccelZ() {
        return shakeAccelZ;
    }

    public double getShakeTilt() {
        return shakeTilt;
    }

    public double getShakeForce() {
        return shakeForce;
    }
}

package com.zk.adengine.lk_sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.zk.adengine.SceneBundle;
import com.zk.adengine.lk_interfaces.AdEventListener;
import com.zk.adengine.lk_sdk.AdEngine;
import com.zk.adengine.lk_sdkwrapper.AdEngineWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorControllerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sensorBinderWritesReadingsIntoVariables() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        AdEngineWrapper wrapper = new AdEngineWrapper(context, 1, 0, 0);
        wrapper.createView(new SceneBundle(tmp.newFolder("ad")).scene("<Scene><VariableBinders>"
                + "<SensorBinder type=\"accelerometer\"><Variable name=\"ax\" index=\"0\"/><Variable name=\"az\" index=\"2\"/></SensorBinder>"
                + "</VariableBinders></Scene>").path(), new AdEventListener() {
        });
        AdEngine engine = wrapper.getEngine();

        // Bound while paused: nothing listens yet.
        assertEquals(0, sensors.getListeners().size());
        wrapper.resume();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {1.5f, 2f, 9.5f}).build());
        assertEquals(1.5f, engine.getValue("ax"), 0f);
        assertEquals(9.5f, engine.getValue("az"), 0f);
        assertNull(engine.sdk.variables.getStringValue("ay"));

        // Paused, the sensor is let go.
        wrapper.pause();
        assertEquals(0, sensors.getListeners().size());
    }
}

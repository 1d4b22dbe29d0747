package com.vivo.ad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;

import com.vivo.ad.model.BaseAdInfo;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.ad.action.AdActionListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShakeControllerTest {

    private static final long MS = 1000000L;

    private Context context;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private final List<View> slideViews = new ArrayList<>();
    private final List<AdModel> slides = new ArrayList<>();
    private ShakeController controller;
    private ClickHandler clickHandler;
    private View animationView;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sensors = Shadows.shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);

        BaseAdInfo adInfo = new BaseAdInfo();
        adInfo.setType(4);
        animationView = new View(context);
        controller = new ShakeController(context);
        clickHandler = new ClickHandler(context, adInfo, controller, animationView,
                (view, adModel) -> {
                    slideViews.add(view);
                    slides.add(adModel);
                }, null, false);
        controller.setShakeListener(clickHandler);
    }

    private void feed(long timeMs, float x, float y, float z) {
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(accelerometer)
                .setValues(new float[]{x, y, z})
                .setTimestamp(timeMs * MS)
                .build();
        sensors.sendSensorEventToListeners(event);
    }

    @Test
    public void aStrongShakeFedToTheSensorReachesTheActionListenerAsASlide() {
        controller.start();
        assertTrue(sensors.hasListener(controller));

        feed(100, 0f, 0f, 9.8f);
        feed(120, 25f, 0f, 9.8f);

        assertEquals(1, slides.size());
        assertSame(animationView, slideViews.get(0));
        assertEquals(4, slides.get(0).adType);
        assertEquals(25.0, controller.getShakeAccelX(), 1e-6);
        assertTrue(controller.getShakeForce() >= ShakeController.SHAKE_FORCE);
        assertTrue(controller.getShakeScore() >= 1.0);
        assertTrue(controller.getShakeSpeed() > 0);
        assertEquals(Math.toDegrees(Math.acos(9.8 / Math.hypot(25, 9.8))), controller.getShakeTilt(), 1e-3);
    }

    @Test
    public void restingAndGentleMovesAreNoShake() {
        controller.start();
        feed(100, 0f, 0f, 9.8f);
        feed(200, 3f, 2f, 9.8f);
        feed(300, 9f, 0f, 9f);

        assertTrue(slides.isEmpty());
    }

    @Test
    public void aSecondShakeCountsOnlyAfterTheInterval() {
        controller.start();
        feed(100, 30f, 0f, 0f);
        feed(600, 30f, 0f, 0f);
        assertEquals(1, slides.size());

        feed(1200, 30f, 0f, 0f);
        assertEquals(2, slides.size());
    }

    @Test
    public void disabledInactivePausedOrHiddenTakesNoShake() {
        controller.start();
        controller.setEnabled(false);
        feed(100, 30f, 0f, 0f);
        controller.setEnabled(true);
        controller.setActive(false);
        feed(2000, 30f, 0f, 0f);
        controller.setActive(true);
        controller.setPaused(true);
        feed(4000, 30f, 0f, 0f);
        controller.setPaused(false);
        clickHandler.setHidden(true);
        feed(6000, 30f, 0f, 0f);
        assertTrue(slides.isEmpty());

        clickHandler.setHidden(false);
        feed(8000, 30f, 0f, 0f);
        assertEquals(1, slides.size());
    }

    @Test
    public void stopUnregistersFromTheSensor() {
        controller.startObserve();
        assertTrue(controller.isStarted());
        controller.stopObserve();

        assertFalse(sensors.hasListener(controller));
        feed(100, 30f, 0f, 0f);
        assertTrue(slides.isEmpty());
    }

    @Test
    public void theComponentLoaderInvokesTheAdOnAShake() {
        final List<AdModel> actions = new ArrayList<>();
        BaseAdInfo adInfo = new BaseAdInfo();
        adInfo.setType(7);
        controller.setShakeListener(null);
        controller.setComponentLoader(new AdComponentLoader(context, adInfo, controller, animationView,
                new AdActionListener() {
                    @Override
                    public void onAdAction(AdModel adModel) {
                        actions.add(adModel);
                    }

                    @Override
                    public void onAdView(View adView, AdModel adModel) {
                    }
                }, null, false));
        controller.start();
        feed(100, 0f, 30f, 0f);

        assertEquals(1, actions.size());
        assertEquals(7, actions.get(0).adType);
    }
}

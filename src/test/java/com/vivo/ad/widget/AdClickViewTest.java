package com.vivo.ad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdClickViewTest {
    private View clickedView;
    private AdModel clickModel;

    @Test
    public void tapOnAdClickViewHandsThePointAndItsSceneConfigToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdClickView view = new AdClickView(activity);
        view.setOnADWidgetClickListener((v, model) -> {
            clickedView = v;
            clickModel = model;
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 25f, 35f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 25f, 35f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(view, clickedView);
        assertNotNull(clickModel);
        assertEquals(25, clickModel.clickX);
        assertEquals(35, clickModel.clickY);
        assertFalse(clickModel.clicked);
        assertSame(ClickConfig.scene, clickModel.clickConfig);
    }
}

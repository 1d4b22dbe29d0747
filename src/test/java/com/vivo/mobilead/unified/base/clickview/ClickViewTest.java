package com.vivo.mobilead.unified.base.clickview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.model.click.ClickScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickViewTest {
    private Activity activity;
    private View clickedView;
    private AdModel clickModel;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void attach(View view) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnJumpClickViewHandsCoordinatesSceneAreaAndJumpToTheListener() {
        JumpClickView view = new JumpClickView(activity, 8);
        view.setOnADWidgetClickListener((v, model) -> {
            clickedView = v;
            clickModel = model;
        });
        attach(view);

        tap(view, 30f, 40f);

        assertSame(view, clickedView);
        assertNotNull(clickModel);
        assertEquals(30, clickModel.clickX);
        assertEquals(40, clickModel.clickY);
        assertEquals(ClickScene.scene, clickModel.clickScene);
        assertFalse(clickModel.clicked);
        // JumpClickView is an S2View: area "2", and a marked view hands on a jump.
        assertEquals("2", clickModel.area);
        assertTrue(clickModel.jump);
    }

    @Test
    public void configClickViewsPassTheirSubPositionConfigAndTheirOwnArea() {
        AdJumpButton button = new AdJumpButton(activity, 4);
        button.setOnADWidgetClickListener((v, model) -> clickModel = model);
        attach(button);

        tap(button, 12f, 7f);

        assertEquals(ClickConfig.subPosId, clickModel.clickConfig);
        assertEquals(12, clickModel.clickX);
        assertEquals(7, clickModel.clickY);
        assertEquals("9", clickModel.area);
        assertTrue(clickModel.jump);
    }

    @Test
    public void badgeAndExpressViewsReportAClickedModel() {
        NativeClickView badge = new NativeClickView(activity);
        badge.setOnADWidgetClickListener((v, model) -> clickModel = model);
        attach(badge);
        tap(badge, 5f, 6f);
        assertTrue(clickModel.clicked);
        assertEquals(1, clickModel.clickMode);
        assertEquals(-1.0, clickModel.ratio, 0.0);
        assertEquals("2", clickModel.area);

        clickModel = null;
        AdClickTarget target = new AdClickTarget(activity);
        target.setOnADWidgetClickListener((v, model) -> clickModel = model);
        attach(target);
        tap(target, 3f, 4f);
        assertTrue(clickModel.clicked);
        assertSame(target, clickModel.view);
        assertEquals(3, clickModel.clickX);
        assertEquals(4, clickModel.clickY);
    }

    @Test
    public void viewsWithoutAListenerOrWithoutAMarkerHandOnNothing() {
        TimedNativeClickView view = new TimedNativeClickView(activity);
        attach(view);
        tap(view, 1f, 1f);
        assertNull(clickModel);

        // A plain view carries no marker: no area, no jump.
        assertEquals("", com.vivo.mobilead.nnative.NativeManager.getInstance().getArea(new View(activity)));
        assertFalse(com.vivo.mobilead.nnative.NativeManager.getInstance().handlerJump(null));
    }

    @Test
    public void cardSwipeUpIsTakenByTheCardAndAShortMoveIsNot() {
        AdTouchDataView2 card = new AdTouchDataView2(activity);
        card.setData(new AdConfig());
        card.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 150f, 0));
        assertTrue(card.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 10f, 20f, 0)));

        AdTouchDataView2 shortMove = new AdTouchDataView2(activity);
        shortMove.setData(new AdConfig());
        shortMove.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 150f, 0));
        assertFalse(shortMove.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 10f, 148f, 0)));
    }
}

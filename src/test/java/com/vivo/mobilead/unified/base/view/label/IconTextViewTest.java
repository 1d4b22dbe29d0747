package com.vivo.mobilead.unified.base.view.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IconTextViewTest {
    private AdModel clickModel;

    @Test
    public void tapOnTheLabelHandsANativeAreaClickWithItsPointToTheDownloadListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconTextView label = new IconTextView(activity);
        label.setDownloadListener((v, model) -> clickModel = model);
        activity.setContentView(label, new ViewGroup.LayoutParams(300, 200));
        shadowOf(Looper.getMainLooper()).idle();

        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 25f, 35f, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 25f, 35f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(clickModel);
        assertTrue(clickModel.clicked);
        assertSame(label, clickModel.view);
        assertEquals(ClickConfig.CLICK_AREA_NATIVE, clickModel.clickConfig);
        assertEquals(25, clickModel.clickX);
        assertEquals(35, clickModel.clickY);
    }

    @Test
    public void onAPhoneThatIsNotVivoTheSourceLabelIsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconTextView label = new IconTextView(activity);
        label.bindAd(new AdConfig(), activity);
        // The icon stays; the source-tag box after it is gone.
        assertEquals(View.VISIBLE, label.getChildAt(0).getVisibility());
        assertEquals(View.GONE, label.getChildAt(1).getVisibility());
    }
}

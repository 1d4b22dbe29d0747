package com.vivo.ad.nativeview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.ad.nativead.NativeAdButton;
import com.vivo.mobilead.util.DensityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeButtonRendererTest {
    private Activity activity;
    private NativeAdButton button;
    private NativeButtonRenderer renderer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new NativeAdButton(activity);
        renderer = button.getRenderer();
    }

    @Test
    public void measuringTheButtonClampsAnExactHeightAndKeepsWithinAnAtMostWidth() {
        button.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));

        assertEquals(20, button.getMeasuredWidth());
        assertEquals(DensityUtils.dip2px(activity, 66.67f), button.getMeasuredHeight());

        button.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(15, View.MeasureSpec.AT_MOST));

        assertEquals(15, button.getMeasuredHeight());
        assertEquals(true, button.getMeasuredWidth() >= DensityUtils.dip2px(activity, 103.33f));
    }

    @Test
    public void backgroundAndTextColoursMustStayApartAndGetAMinimumAlpha() {
        // Text and background both start black: a near-black background is refused.
        int startBg = renderer.getBgColor();
        button.setBackgroundColor(0xFF020202);
        assertEquals(startBg, renderer.getBgColor());

        button.setBackgroundColor(Color.WHITE);
        assertEquals(Color.WHITE, renderer.getBgColor());

        // A near-white text on the white background is refused; blue is taken.
        int startText = renderer.getTextColor();
        renderer.setTextColorRaw(0xFFFDFDFD);
        assertEquals(startText, renderer.getTextColor());
        renderer.setTextColorRaw(Color.BLUE);
        assertEquals(Color.BLUE, renderer.getTextColor());

        // An almost transparent red is raised to alpha 77.
        button.setBackgroundColor(Color.argb(10, 255, 0, 0));
        assertEquals(Color.argb(77, 255, 0, 0), renderer.getBgColor());
    }

    @Test
    public void textSizeIsKeptBetweenItsMinimumAndMaximum() {
        renderer.setTextSizeRaw(10000f);
        assertEquals(DensityUtils.dip2px(activity, 46.67f), renderer.getTextSize(), 0.01f);

        renderer.setTextSizeRaw(0f);
        assertEquals(DensityUtils.dip2px(activity, 6.67f), renderer.getTextSize(), 0.01f);
    }
}

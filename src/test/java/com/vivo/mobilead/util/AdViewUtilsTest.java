package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;

import com.vivo.mobilead.unified.base.ad.IconSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewUtilsTest {
    @Test
    public void iconTextPutsTheIconScaledToItsDpSizeBeforeTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap icon = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);

        SpannableStringBuilder text = AdViewUtils.buildIconText(activity, "Title", icon, 30, 15, 2, 1);

        // the hidden prefix stands before the text; the icon spans its first character
        assertEquals("ByteDecoder#16Title", text.toString());
        IconSpan[] spans = text.getSpans(0, 1, IconSpan.class);
        assertEquals(1, spans.length);
        Bitmap shown = ((BitmapDrawable) spans[0].getDrawable()).getBitmap();
        assertEquals(DensityUtils.dp2px(activity, 30), shown.getWidth());
        assertEquals(DensityUtils.dp2px(activity, 15), shown.getHeight());
        assertTrue(icon.isRecycled());
    }
}

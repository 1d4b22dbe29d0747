package com.vivo.mobilead.util.sec;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.AdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPropertyUtilTest {

    @Test
    public void aClickOnAPlainViewInAPlainLayoutIsReportedWithoutTouchData() {
        Context app = RuntimeEnvironment.getApplication();
        FrameLayout card = new FrameLayout(app);
        View area = new View(app);
        card.addView(area);

        AdModel click = ViewPropertyUtil.buildClickInfo(null, null, area, card);

        assertNotNull(click);
        assertNotNull(click.visibleRect);
    }
}

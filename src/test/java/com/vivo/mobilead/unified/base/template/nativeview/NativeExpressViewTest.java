package com.vivo.mobilead.unified.base.template.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.vivo.ad.model.BaseAdInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressViewTest {

    @Test
    public void aTapOnTheMaskIsAClickOnTheAdWithTheClickArea() {
        final List<AdModel> clicks = new ArrayList<>();
        NativeExpressView view = (NativeExpressView) new NativeExpressView.Builder()
                .build(new VafContext(RuntimeEnvironment.getApplication()), new ViewCache());
        BaseAdInfo adInfo = new BaseAdInfo();
        adInfo.setType(2);
        view.setAdInfo(adInfo);
        view.setClickArea(5);
        view.setClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdModel adModel) {
                clicks.add(adModel);
            }
        });

        View mask = view.getNativeView();
        mask.performClick();

        assertEquals(1, clicks.size());
        assertTrue(clicks.get(0).clicked);
        assertEquals(2, clicks.get(0).adType);
        assertEquals("5", clicks.get(0).clickArea);
        assertSame(mask, clicks.get(0).view);
    }
}

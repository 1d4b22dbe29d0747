package com.vivo.mobilead.unified.base.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.overlay.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdJsBridgeTest {

    @Test
    public void pageCallsReachTheListenerWithTheAdOnTheClickModel() {
        final List<String> events = new ArrayList<>();
        final List<AdModel> models = new ArrayList<>();
        AdInfo ad = new AdInfo();
        ad.setType(9);
        AdJsBridge bridge = new AdJsBridge(RuntimeEnvironment.getApplication(), ad, new AdBridgeListener() {
            @Override
            public void onCommonClick(int x, AdModel adModel) {
                events.add("click " + x);
                models.add(adModel);
            }

            @Override
            public void onLoadFinish() {
                events.add("loaded");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });

        bridge.onLoadFinish();
        bridge.commonClick(3);
        bridge.onClose();

        assertEquals(Arrays.asList("loaded", "click 3", "close"), events);
        assertSame(ad, models.get(0).getAdInfo());
        assertEquals(9, models.get(0).getAdInfo().getType());
    }

    @Test
    public void withoutAListenerPageCallsDoNothing() {
        AdJsBridge bridge = new AdJsBridge(RuntimeEnvironment.getApplication(), new AdInfo(), null);
        bridge.commonClick(1);
        bridge.onLoadFinish();
        bridge.onClose();
    }
}

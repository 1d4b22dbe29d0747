package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayLauncherTest {

    @Test
    public void payWithoutTheVivoAppEndsUnpaidWhenTheCashierPageIsLeft() {
        // what SdkClientManager.initialize and DefaultSdkClient.initSdk set up first
        ConfigCache.getInstance().init(RuntimeEnvironment.getApplication());
        UnionManager manager = UnionManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "app-1", false, new VivoConfigInfo());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoPayInfo payInfo = new VivoPayInfo.Builder().setAppId("app-1").setCpOrderNo("cp-order-7")
                .setProductName("coins").setOrderAmount("600").build();
        final List<Integer> codes = new ArrayList<>();
        final List<OrderResultInfo> infos = new ArrayList<>();
        VivoPayCallback callback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                codes.add(code);
                infos.add(info);
            }
        };

        // no vivo app: the launcher does not start the vivo cashier but the SDK's own page
        boolean started = UnionManager.getLoginSession(manager).startPayWithInfo(activity, payInfo, callback, 1);
        assertFalse(started);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, codes.size());

        // that page closes with the back key, no pay in progress
        manager.onPayStateChanged(false, true, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, codes.size());
        assertEquals(-1, (int) codes.get(0));
        assertEquals("cp-order-7", infos.get(0).getCpOrderNumber());
    }
}

package com.vivo.unionsdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VivoPayInfoTest {

    private static VivoPayInfo order() {
        return new VivoPayInfo.Builder()
                .setAppId("105")
                .setCpOrderNo("cp-1")
                .setProductName("gems")
                .setProductDesc("60 gems")
                .setOrderAmount("600")
                .appendExtParams("channel", "7")
                .build();
    }

    @Test
    public void builtOrderTravelsAsParametersAndComesBackAsResult() {
        VivoPayInfo info = order();
        info.setUid("u1");

        Map<String, String> params = info.toMapParams();
        assertEquals("105", params.get("appId"));
        assertEquals("cp-1", params.get("cpOrderNumber"));
        assertEquals("600", params.get("orderAmount"));
        assertEquals("u1", params.get("uid"));
        assertEquals("7", params.get("channel"));
        // unset values stay out, and the map is the caller's to add to
        assertFalse(params.containsKey("transNo"));
        params.put("reqCode", "3");
        assertFalse(info.toMapParams().containsKey("reqCode"));

        OrderResultInfo result = OrderResultInfo.fromOrderResultInfo(info);
        assertEquals("cp-1", result.getCpOrderNumber());
        assertEquals("600", result.getProductPrice());
        assertNull(result.getTransNo());
        assertEquals(0, result.getResultCode());
        // no pay info at all still gives a result to fail with
        assertNull(OrderResultInfo.fromOrderResultInfo(null).getCpOrderNumber());
    }

    @Test
    public void unitConvertTurnsFenIntoYuan() {
        VivoPayInfo info = order();
        info.unitConvert();
        assertEquals("6.00", info.getOrderAmount());

        VivoPayInfo odd = new VivoPayInfo.Builder().setOrderAmount("1").build();
        odd.unitConvert();
        assertEquals("0.01", odd.getOrderAmount());

        VivoPayInfo text = new VivoPayInfo.Builder().setOrderAmount("free").build();
        text.unitConvert();
        assertEquals("free", text.getOrderAmount());
    }

    @Test
    public void callbackIsKeyedByTheNumberTheResultWillName() {
        VivoPayInfo info = order();
        assertNull(info.getCallbackKey());
        info.setPushBySdk(true);
        assertEquals("cp-1", info.getCallbackKey());

        assertFalse(info.hasSecondNum());
        info.setExtUid("sub");
        assertTrue(info.hasSecondNum());
    }

    @Test
    public void configOptionsSurviveTheTripThroughTheInitMap() {
        Map<String, String> map = new HashMap<>();
        VivoConfigInfo sent = new VivoConfigInfo();
        sent.setAppType(2);
        sent.appendToMap(map);

        VivoConfigInfo received = new VivoConfigInfo();
        received.fromMap(map);
        assertEquals(2, received.getAppType());
        assertFalse(received.isPassPrivacy());
        assertNull(received.getProcessName());

        map.put(VivoConfigInfo.KEY_APP_TYPE, "x");
        VivoConfigInfo malformed = new VivoConfigInfo();
        malformed.fromMap(map);
        assertEquals(-1, malformed.getAppType());
    }

    @Test
    public void signPayNeedsAppAndAgreement() {
        assertTrue(new SignPayInfo("105", "ag-1").check());
        assertFalse(new SignPayInfo("105", "").check());
        assertFalse(new SignPayInfo(null, "ag-1").check());
    }
}

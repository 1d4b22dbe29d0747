package com.vivo.mobilead.unified.base.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private final List<String> calls = new ArrayList<>();
    private final List<BridgeMessage> messages = new ArrayList<>();
    private JsBridge bridge;

    @Before
    public void setUp() {
        bridge = new JsBridge();
        bridge.setListener(new JsBridge.JsCallback() {
            private void record(String name, BridgeMessage message) {
                calls.add(name);
                messages.add(message);
            }

            @Override
            public void setVideoState2(BridgeMessage message) {
                record("setVideoState", message);
            }

            @Override
            public void sendTrack2(BridgeMessage message) {
                record("sendTrack", message);
            }

            @Override
            public void reducePlayTime2(BridgeMessage message) {
                record("reducePlayTime", message);
            }

            @Override
            public void closeWobbleObserver2(BridgeMessage message) {
                record("closeWobbleObserver", message);
            }

            @Override
            public void closeWebview2(BridgeMessage message) {
                record("closeWebview", message);
            }

            @Override
            public void startWobbleObserver2(BridgeMessage message) {
                record("startWobbleObserver", message);
            }

            @Override
            public void requestVideoCallback2(BridgeMessage message) {
                record("requestVideoCallback", message);
            }

            @Override
            public void registerVisibilityStateChange2(BridgeMessage message) {
                record("registerVisibilityStateChange", message);
            }

            @Override
            public void getAdsData2(BridgeMessage message) {
                record("getAdsData", message);
            }

            @Override
            public void adsConvert2(BridgeMessage message) {
                record("adsConvert", message);
            }

            @Override
            public void registerVideoStateChange2(BridgeMessage message) {
                record("registerVideoStateChange", message);
            }
        });
    }

    @Test
    public void postedMessagesReachTheMatchingHandlerMethod() {
        String json = "{\"a\":1}";
        bridge.registerVisibilityStateChange(json);
        bridge.adsConvert(json);
        bridge.registerVideoStateChange(json);
        bridge.getAdsData(json);
        bridge.closeWebview(json);
        bridge.sendTrack(json);
        bridge.reduceTime(json);
        bridge.requestVideoCallback(json);
        bridge.setVideoState(json);
        bridge.startWobbleObserver(json);
        bridge.closeWobbleObserver(json);
        bridge.reducePlayTime(json);

        assertEquals(Arrays.asList("registerVisibilityStateChange", "adsConvert", "registerVideoStateChange",
                "getAdsData", "closeWebview", "sendTrack", "requestVideoCallback", "setVideoState",
                "startWobbleObserver", "closeWobbleObserver", "reducePlayTime"), calls);
        assertEquals(11, messages.size());
        for (BridgeMessage message : messages) {
            assertTrue(message != null);
        }
    }

    @Test
    public void messagesThatAreNotJsonObjectsReachNoHandler() {
        bridge.registerVisibilityStateChange("not json");
        bridge.adsConvert("[1,2]");
        bridge.getAdsData(null);
        bridge.sendTrack("");
        bridge.startWobbleObserver("{");
        bridge.reducePlayTime("}");

        assertTrue(calls.isEmpty());
    }

    @Test
    public void withoutAHandlerMessagesAreDropped() {
        bridge.setListener(null);
        bridge.setVideoState("{}");
        bridge.closeWobbleObserver("{}");

        assertTrue(calls.isEmpty());
    }
}

package com.bytedance.sdk.openadsdk.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.bridge.event.AdEventBridge;
import com.bytedance.sdk.openadsdk.bridge.event.MapEventBridge;
import com.bytedance.sdk.openadsdk.bridge.value.AdExtraValues;
import com.bytedance.sdk.openadsdk.bridge.value.AdSlotValues;
import com.bytedance.sdk.openadsdk.bridge.value.MediaValues;
import com.bytedance.sdk.openadsdk.bridge.value.RangeValues;
import com.bytedance.sdk.openadsdk.m.f.f.p;
import com.bytedance.sdk.openadsdk.m.u.u.ns;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.valueset.builder.ValueSetBuilder;

/**
 * Job 23 of the engine map: the adapters between the Pangle SDK's Bridge/ValueSet protocol and its
 * listeners. Each sender (ag/u/f/u) is joined to the matching listener bridge (ag/u/u/u), so a
 * call goes through the function code and the numbered slots that ValueSetBuilder packs, as it
 * would across the SDK boundary. The SDK itself is a stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PangleAdapterTest {

    /** Records every call it gets, and answers with a fixed reply. */
    static final class RecordingBridge implements Bridge {
        final List<Integer> codes = new ArrayList<>();
        final List<ValueSet> sets = new ArrayList<>();
        Object reply;

        @Override
        @SuppressWarnings("unchecked")
        public <T> T call(int code, ValueSet valueSet, Class<T> type) {
            codes.add(code);
            sets.add(valueSet);
            return (T) reply;
        }

        @Override
        public ValueSet values() {
            return ValueSetBuilder.EMPTY;
        }
    }

    private final List<String> events = new ArrayList<>();

    private View newView() {
        return new View(RuntimeEnvironment.getApplication());
    }

    @Test
    public void renderSuccessReachesTheListener() {
        final Object[] got = new Object[4];
        TTNativeAd.ExpressRenderListener listener = (view, width, height, hasCache) -> {
            got[0] = view;
            got[1] = width;
            got[2] = height;
            got[3] = hasCache;
        };
        View view = newView();
        new com.bytedance.sdk.openadsdk.ag.u.f.u.z(new com.bytedance.sdk.openadsdk.ag.u.u.u.z(listener))
                .u(view, 320f, 50.5f, true);
        assertSame(view, got[0]);
        assertEquals(320f, got[1]);
        assertEquals(50.5f, got[2]);
        assertEquals(true, got[3]);
    }

    @Test
    public void interactionEventsReachTheListenerWithTheAdWrapped() {
        final List<TTNativeAd> ads = new ArrayList<>();
        final List<View> views = new ArrayList<>();
        TTNativeAd.AdInteractionListener listener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                events.add("clicked");
                views.add(view);
                ads.add(ad);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                events.add("creative");
                views.add(view);
                ads.add(ad);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                events.add("show");
                ads.add(ad);
            }
        };
        com.bytedance.sdk.openadsdk.ag.u.f.u.u sender =
                new com.bytedance.sdk.openadsdk.ag.u.f.u.u(new com.bytedance.sdk.openadsdk.ag.u.u.u.u(listener));
        View view = newView();
        p info = new p();
        sender.u(view, info);
        sender.f(view, info);
        sender.u(info);

        assertEquals(List.of("clicked", "creative", "show"), events);
        assertEquals(List.of(view, view), views);
        // The ad handle crosses as a Bridge and comes back wrapped in a new ns each time.
        for (TTNativeAd ad : ads) {
            assertTrue(ad instanceof ns);
            assertSame(info, ((ns) ad).getBridge());
        }
        assertNotSame(ads.get(0), ads.get(1));
    }

    @Test
    public void easyPlayWidgetEventsAndTheAreaReply() throws Exception {
        final JSONObject area = new JSONObject("{\"x\":1,\"y\":2,\"w\":30,\"h\":40}");
        final List<JSONObject> infos = new ArrayList<>();
        TTNativeAd.EasyPlayWidgetListener listener = new TTNativeAd.EasyPlayWidgetListener() {
            @Override
            public void onInfo(JSONObject info) {
                events.add("info");
                infos.add(info);
            }

            @Override
            public JSONObject getEstimatedInteractionArea() {
                events.add("area");
                return area;
            }

            @Override
            public void onCanRenderSuccess(JSONObject info) {
                events.add("renderOk");
                infos.add(info);
            }

            @Override
            public void onCanRenderFail(JSONObject info) {
                events.add("renderFail");
                infos.add(info);
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        };
        final List<Integer> hooked = new ArrayList<>();
        com.bytedance.sdk.openadsdk.ag.u.u.u.f receiver = new com.bytedance.sdk.openadsdk.ag.u.u.u.f(listener) {
            @Override
            public void u(int code, ValueSet set, Class t) {
                hooked.add(code);
            }
        };
        com.bytedance.sdk.openadsdk.ag.u.f.u.f sender = new com.bytedance.sdk.openadsdk.ag.u.f.u.f(receiver);
        JSONObject a = new JSONObject().put("n", 1);
        JSONObject b = new JSONObject().put("n", 2);
        JSONObject c = new JSONObject().put("n", 3);

        sender.u(a);
        assertSame(area, sender.u());
        sender.f(b);
        sender.z(c);
        sender.f();
        receiver.call(999999, ValueSetBuilder.EMPTY, Void.class);

        assertEquals(List.of("info", "area", "renderOk", "renderFail", "close"), events);
        assertEquals(List.of(a, b, c), infos);
        // The area request returns before the hook; unknown codes still reach it.
        assertEquals(List.of(144101, 144103, 144104, 144105, 999999), hooked);
        assertSame(ValueSetBuilder.EMPTY, receiver.values());
    }

    @Test
    public void noListenerMeansNoDispatchAndNoHook() {
        final List<Integer> hooked = new ArrayList<>();
        Bridge receiver = new com.bytedance.sdk.openadsdk.ag.u.u.u.u(null) {
            @Override
            public void u(int code, ValueSet set, Class t) {
                hooked.add(code);
            }
        };
        new com.bytedance.sdk.openadsdk.ag.u.f.u.u(receiver).u(new p());
        assertTrue(hooked.isEmpty());
        assertNull(new com.bytedance.sdk.openadsdk.ag.u.u.u.f(null).call(144102, ValueSetBuilder.EMPTY, JSONObject.class));
    }

    @Test
    public void aNullBridgeFallsBackToTheDefaultOne() {
        // DEFAULT_BRIDGE drops every call, so the senders neither throw nor get a reply.
        assertNull(new com.bytedance.sdk.openadsdk.ag.u.f.u.f(null).u());
        new com.bytedance.sdk.openadsdk.ag.u.f.u.z(null).u(null, 1f, 2f, false);
        new com.bytedance.sdk.openadsdk.ag.u.f.u.u(null).u(new p());
        new AdEventBridge(null).reportEventStart();
        new MapEventBridge(null).sendEventMap(1, null);
        assertNull(ValueSetBuilder.DEFAULT_BRIDGE.call(1, null, Object.class));
        assertSame(ValueSetBuilder.EMPTY, ValueSetBuilder.DEFAULT_BRIDGE.values());
    }

    @Test
    public void eventReportsCarryTheirCodesAndSlots() {
        RecordingBridge bridge = new RecordingBridge();
        AdEventBridge reporter = new AdEventBridge(bridge);
        reporter.reportEventStart();
        reporter.reportEventProgress(10L, 20L, "id-p", "meta-p");
        reporter.reportEventTimed(30L, 40L, "id-t", "meta-t");
        reporter.reportEventEnd(500L, 7L, "msg", "details");
        reporter.reportEventDetail(123456789012L, "id-d", "extra");
        reporter.reportEventSimple("id-s", "meta-s");

        assertEquals(List.of(221101, 221102, 221103, 221104, 221105, 221106), bridge.codes);
        ValueSet progress = bridge.sets.get(1);
        assertEquals(Long.valueOf(10L), progress.objectValue(0, Long.class));
        assertEquals(Long.valueOf(20L), progress.objectValue(1, Long.class));
        assertEquals("id-p", progress.objectValue(2, String.class));
        assertEquals("meta-p", progress.objectValue(3, String.class));
        assertEquals(Long.valueOf(30L), bridge.sets.get(2).objectValue(0, Long.class));
        assertEquals("meta-t", bridge.sets.get(2).objectValue(3, String.class));
        ValueSet end = bridge.sets.get(3);
        assertEquals(Long.valueOf(500L), end.objectValue(0, Long.class));
        assertEquals(Long.valueOf(7L), end.objectValue(1, Long.class));
        assertEquals("details", end.objectValue(3, String.class));
        ValueSet detail = bridge.sets.get(4);
        assertEquals(Long.valueOf(123456789012L), detail.objectValue(0, Long.class));
        assertEquals("extra", detail.objectValue(2, String.class));
        assertEquals("id-s", bridge.sets.get(5).objectValue(0, String.class));
        assertEquals("meta-s", bridge.sets.get(5).objectValue(1, String.class));

        Map<String, Object> data = new HashMap<>();
        data.put("k", "v");
        new MapEventBridge(bridge).sendEventMap(42, data);
        assertEquals(100101, (int) bridge.codes.get(6));
        assertEquals(42, bridge.sets.get(6).intValue(0));
        assertSame(data, bridge.sets.get(6).objectValue(1, Map.class));
    }

    @Test
    public void adSlotValuesRoundTrip() {
        int[] types = {1, 5, 9};
        AdSlotValues slot = new AdSlotValues.Builder()
                .setSlotId("slot-1").setRequestId("req-2").setUserId("user-3").setLocale("zh_CN")
                .setPlacementId("place-4").setCustomData("custom").setAppName("app").setExtraInfo("extra")
                .setChannel("vivo").setCreativeUrl("https://example.invalid/c.png")
                .setWidth(1080).setHeight(1920).setRetryCount(3).setTimeout(5000).setRefreshInterval(30)
                .setDuration(15).setFlags(0x11).setOrientation(2)
                .setMuted(true).setAutoPlay(true)
                .setVolumeRatio(0.5f).setAspectRatio(1.75f).setAllowedTypes(types)
                .build();
        assertEquals("slot-1", slot.getSlotId());
        assertEquals("req-2", slot.getRequestId());
        assertEquals("user-3", slot.getUserId());
        assertEquals("zh_CN", slot.getLocale());
        assertEquals("place-4", slot.getPlacementId());
        assertEquals("custom", slot.getCustomData());
        assertEquals("app", slot.getAppName());
        assertEquals("extra", slot.getExtraInfo());
        assertEquals("vivo", slot.getChannel());
        assertEquals("https://example.invalid/c.png", slot.getCreativeUrl());
        assertEquals(1080, slot.getWidth());
        assertEquals(1920, slot.getHeight());
        assertEquals(3, slot.getRetryCount());
        assertEquals(5000, slot.getTimeout());
        assertEquals(30, slot.getRefreshInterval());
        assertEquals(15, slot.getDuration());
        assertEquals(0x11, slot.getFlags());
        assertEquals(2, slot.getOrientation());
        assertTrue(slot.isMuted());
        assertTrue(slot.isAutoPlay());
        assertFalse(slot.isSkippable());
        assertFalse(slot.isRewardEnabled());
        assertEquals(0.5f, slot.getVolumeRatio(), 0f);
        assertEquals(1.75f, slot.getAspectRatio(), 0f);
        assertArrayEquals(types, slot.getAllowedTypes());
        assertNull(slot.getLoadType());

        // A builder seeded from a set keeps what it is not told again; the first set is unchanged.
        AdSlotValues copy = new AdSlotValues.Builder(slot).setWidth(720).setMuted(false).build();
        assertEquals(720, copy.getWidth());
        assertFalse(copy.isMuted());
        assertEquals(1920, copy.getHeight());
        assertEquals("slot-1", copy.getSlotId());
        assertEquals(1080, slot.getWidth());
        assertTrue(slot.isMuted());

        // The load type has no setter: it comes in sets built elsewhere, and a copy carries it.
        ValueSet external = ValueSetBuilder.create().putObject(260023, TTAdLoadType.PRELOAD)
                .putBoolean(260011, true).putBoolean(260026, true).build();
        AdSlotValues fromSdk = new AdSlotValues(external);
        assertEquals(TTAdLoadType.PRELOAD, fromSdk.getLoadType());
        assertTrue(fromSdk.isSkippable());
        assertTrue(fromSdk.isRewardEnabled());
        assertEquals(TTAdLoadType.PRELOAD, new AdSlotValues.Builder(fromSdk).setWidth(1).build().getLoadType());
    }

    @Test
    public void aBuiltSetIsASnapshot() {
        AdSlotValues.Builder builder = new AdSlotValues.Builder().setWidth(100);
        AdSlotValues first = builder.build();
        AdSlotValues second = builder.setWidth(200).build();
        assertEquals(100, first.getWidth());
        assertEquals(200, second.getWidth());
    }

    @Test
    public void nullSetsReadAsEmpty() {
        AdSlotValues slot = new AdSlotValues(null);
        assertSame(ValueSetBuilder.EMPTY, slot.values);
        assertNull(slot.getSlotId());
        assertEquals(0, slot.getWidth());
        assertFalse(slot.isMuted());
        assertEquals(0f, slot.getVolumeRatio(), 0f);
        assertNull(slot.getAllowedTypes());
        AdExtraValues extra = new AdExtraValues(null);
        assertNull(extra.getNestedValues());
        assertNull(extra.getExtraMap());
        assertFalse(extra.isEnabled());
        MediaValues media = new MediaValues(null);
        assertNull(media.getExtraValues());
        assertEquals(0, media.getBitrate());
        assertEquals(0d, new RangeValues(null).getMaxValue(), 0d);
    }

    @Test
    public void extraValuesWithANestedRange() {
        RangeValues range = new RangeValues.Builder().setMinValue(0.25).setMaxValue(9.5).build();
        assertEquals(0.25, range.getMinValue(), 0d);
        assertEquals(9.5, range.getMaxValue(), 0d);

        AdExtraValues extra = new AdExtraValues.Builder()
                .setEnabled(true).setClickable(true).setAllowSkip(true).setSourceId("src-1")
                .setShowLoading(true).setTrackUrl("track").setVideoMuted(true).setSourceName("name")
                .setSplashPreload(true).setLandscape(true).setPageTag("page")
                .setNestedValues(range)
                .build();
        assertTrue(extra.isEnabled());
        assertTrue(extra.isClickable());
        assertTrue(extra.isAllowSkip());
        assertTrue(extra.isShowLoading());
        assertTrue(extra.isVideoMuted());
        assertTrue(extra.isSplashPreload());
        assertTrue(extra.isLandscape());
        assertEquals("src-1", extra.getSourceId());
        assertEquals("track", extra.getTrackUrl());
        assertEquals("name", extra.getSourceName());
        assertEquals("page", extra.getPageTag());
        // The nested range is stored as its ValueSet, so it reads back.
        RangeValues nested = extra.getNestedValues();
        assertEquals(0.25, nested.getMinValue(), 0d);
        assertEquals(9.5, nested.getMaxValue(), 0d);
        assertNull(extra.getExtraMap());

        Map<String, Object> map = Collections.singletonMap("a", (Object) 1);
        AdExtraValues withMap = new AdExtraValues(ValueSetBuilder.create().putObject(262119, map).build());
        assertSame(map, withMap.getExtraMap());
    }

    @Test
    public void mediaValuesReadASetMadeElsewhere() {
        AdExtraValues extra = new AdExtraValues.Builder().setPageTag("inner").build();
        int[] resolution = {1280, 720};
        ValueSet set = ValueSetBuilder.create()
                .putString(261001, "video").putString(261002, "clip").putBoolean(261003, true)
                .putString(261004, "file:///clip.mp4").putString(261005, "m-5").putInt(261006, 4096)
                .putBoolean(261007, true).putBoolean(261008, true).putObject(261009, resolution)
                .putBoolean(261011, true).putObject(261012, extra.values).putInt(261013, 800)
                .putInt(261014, 30).putBoolean(261017, true)
                .build();
        MediaValues media = new MediaValues(set);
        assertEquals("video", media.getMediaType());
        assertEquals("clip", media.getMediaName());
        assertTrue(media.isMuted());
        assertEquals("file:///clip.mp4", media.getMediaUrl());
        assertEquals("m-5", media.getMediaId());
        assertEquals(4096, media.getBufferSize());
        assertTrue(media.isAutoPlay());
        assertTrue(media.isLooping());
        assertArrayEquals(resolution, media.getResolution());
        assertTrue(media.isCached());
        assertEquals("inner", media.getExtraValues().getPageTag());
        assertEquals(800, media.getBitrate());
        assertEquals(30, media.getFrameRate());
        assertTrue(media.isPreload());
    }
}

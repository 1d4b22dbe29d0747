package com.vivo.adloadsdk.manager.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.vivo.adloadsdk.loader.ActivityConfig;
import com.vivo.adloadsdk.loader.ReceiverInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The JSON keys and list separators of these codecs are hidden strings: the key a field is
 * written under and the key it is read from are two different hidden strings, which the
 * stand-ins give as two different placeholders. A full encode-then-decode round trip can
 * therefore only be shown for IntListCodec, which has no hidden key; the others are shown
 * one way each, on JSON made here under the placeholder keys the decoders ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginRecordCodecTest {

    private static List<Object> values(String json) throws Exception {
        JSONObject obj = new JSONObject(json);
        List<Object> values = new ArrayList<>();
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            values.add(obj.get(keys.next()));
        }
        return values;
    }

    @Test
    public void adTypeListSurvivesEncodeAndDecode() {
        IntListCodec codec = new IntListCodec();

        String stored = codec.encode(Arrays.asList(3, 1, 2));

        assertEquals(Arrays.asList(3, 1, 2), codec.decode(stored));
    }

    @Test
    public void adTypeListDecodesToEmptyForNullOrGarbage() {
        IntListCodec codec = new IntListCodec();

        assertTrue(codec.decode(null).isEmpty());
        assertTrue(codec.decode("not json").isEmpty());
    }

    @Test
    public void manifestActivityIsEncodedWithItsClassNameAndModes() throws Exception {
        ActivityInfo info = new ActivityInfo();
        info.name = "com.example.plugin.MainActivity";
        info.launchMode = ActivityInfo.LAUNCH_SINGLE_TASK;
        info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        info.processName = "com.example:plugin";
        ActivityConfig config = ActivityConfig.fromActivityInfo(info);

        List<Object> stored = values(new ReportEventCodec().encode(config));

        assertTrue(stored.contains("com.example.plugin.MainActivity"));
        assertTrue(stored.contains(ActivityInfo.LAUNCH_SINGLE_TASK));
        assertTrue(stored.contains(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        assertTrue(stored.contains("com.example:plugin"));
    }

    @Test
    public void storedActivityDecodesToTheNameThePluginLooksUp() throws Exception {
        JSONObject stored = new JSONObject()
                .put("StringDecoder#177", "com.example.plugin.MainActivity")
                .put("StringDecoder#174", ActivityInfo.LAUNCH_SINGLE_INSTANCE);

        ActivityConfig config = new ReportEventCodec().decode(stored.toString());

        assertEquals("com.example.plugin.MainActivity", config.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_INSTANCE, config.launchMode);
    }

    @Test
    public void receiverMetaValuesAreJoinedIntoOneField() throws Exception {
        ReceiverInfo receiver = new ReceiverInfo();
        receiver.name = "com.example.plugin.Receiver";
        receiver.metaValues = Arrays.asList("a", "b");

        Collection<Object> stored = values(new ResourceGroupCodec().encode(receiver));

        assertTrue(stored.contains("com.example.plugin.Receiver"));
        assertTrue(stored.contains("aStringDecoder#52bStringDecoder#52"));
    }

    @Test
    public void recordListIsSplitIntoRecordsAndEmptyGivesNone() throws Exception {
        String first = new JSONObject().put("StringDecoder#182", "com.example.A").toString();
        String second = new JSONObject().put("StringDecoder#182", "com.example.B").toString();
        ResourceGroupCodec codec = new ResourceGroupCodec();

        List<ReceiverInfo> list = codec.decodeList(first + "StringDecrypter#188" + second);

        assertEquals(2, list.size());
        assertEquals("com.example.A", list.get(0).name);
        assertEquals("com.example.B", list.get(1).name);
        assertNull(codec.decodeList(""));
        assertEquals("", codec.encodeList(new ArrayList<ReceiverInfo>()));
    }

    @Test
    public void adPolicyDecodesItsIdsAndRejectsBrokenJson() throws Exception {
        JSONObject stored = new JSONObject()
                .put("StringDecoder#153", 7)
                .put("StringDecoder#6", 2)
                .put("StringDecoder#176", new JSONArray(Arrays.asList(4, 5)))
                .put("StringDecoder#227", "plugin.apk");
        AdPolicyCodec codec = new AdPolicyCodec();

        AdPolicy policy = codec.decode(stored.toString());

        assertEquals(7, policy.level);
        assertEquals(2, policy.rank);
        assertEquals(Arrays.asList(4, 5), policy.ids);
        assertEquals("plugin.apk", policy.code);
        assertNull(codec.decode("{broken"));
    }

    @Test
    public void adPolicyWithoutIdsDecodesWithNoIds() throws Exception {
        JSONObject stored = new JSONObject().put("StringDecoder#153", 7);

        AdPolicy policy = new AdPolicyCodec().decode(stored.toString());

        assertEquals(7, policy.level);
        assertTrue(policy.ids.isEmpty());
    }

    @Test
    public void taskWithoutPolicyIsStoredAndReadBackWithoutOne() {
        AdPolicyCodec codec = new AdPolicyCodec();

        assertNull(codec.decode(codec.encode(null)));
    }
}

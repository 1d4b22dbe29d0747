package com.vivo.unionsdk.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** The JSON keys are hidden strings (and differ between toJson and fromJson here), so no round trip. */
@RunWith(RobolectricTestRunner.class)
public class UpdateInfoTest {
    private static UpdateInfo version(int code) {
        UpdateInfo info = new UpdateInfo();
        info.versionCode = code;
        return info;
    }

    @Test
    public void updatesSortByVersionCode() {
        List<UpdateInfo> infos = new ArrayList<>(Arrays.asList(version(30), version(10), version(20)));

        infos.sort(null);

        assertEquals(10, infos.get(0).versionCode);
        assertEquals(20, infos.get(1).versionCode);
        assertEquals(30, infos.get(2).versionCode);
    }

    @Test
    public void anyUpdateRanksAboveNone() {
        assertTrue(version(0).compareTo(null) > 0);
    }

    @Test
    public void toJsonWritesEveryField() throws Exception {
        UpdateInfo info = version(7);
        info.name = "plugin";
        info.fileSize = 2048;
        info.downloadUrl = "https://example.invalid/p.apk";
        info.message = "fixes";
        info.status = 3;
        info.enabled = true;

        JSONObject json = new JSONObject(UpdateInfo.toJson(info));
        List<Object> values = new ArrayList<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            values.add(json.get(keys.next()));
        }

        assertEquals(Set.of("plugin", 7, 2048, "https://example.invalid/p.apk", "fixes", 3, true), Set.copyOf(values));
        assertEquals(7, values.size());
    }

    @Test
    public void fromJsonGivesNullWhenFieldsAreMissing() {
        assertNull(UpdateInfo.fromJson("{}"));
    }
}

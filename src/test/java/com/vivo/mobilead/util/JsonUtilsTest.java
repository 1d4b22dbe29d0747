package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdStats;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void nestedJsonBecomesNestedMapsDownToTheDepthLimit() {
        String json = "{\"id\":\" 7 \",\"tags\":[\"a\",{\"k\":1}],\"cfg\":{\"deep\":{\"x\":2}}}";
        Map<String, Object> map = JsonUtils.parseJsonToMap(json, 3);

        assertEquals("7", map.get("id"));
        Map<?, ?> tags = (Map<?, ?>) map.get("tags");
        assertEquals("a", tags.get("0"));
        assertEquals("1", ((Map<?, ?>) tags.get("1")).get("k"));
        assertEquals("2", ((Map<?, ?>) ((Map<?, ?>) map.get("cfg")).get("deep")).get("x"));

        // One level short: the innermost object comes back as an empty map.
        Map<?, ?> shallow = (Map<?, ?>) ((Map<?, ?>) JsonUtils.parseJsonToMap(json, 2).get("cfg")).get("deep");
        assertTrue(shallow.isEmpty());
    }

    @Test
    public void malformedOrUnusableInputGivesNullEmptyOrDefault() throws Exception {
        assertNull(JsonUtils.parseJsonToMap("{\"a\":", 2));
        assertTrue(JsonUtils.parseJsonToMap("plain", 2).isEmpty());
        assertTrue(JsonUtils.parseJsonToMap("{\"a\":1}", 0).isEmpty());

        assertEquals(Arrays.asList(3, 5), JsonUtils.parseIntList(new JSONArray("[3,5]")));
        assertTrue(JsonUtils.parseIntList(new JSONArray("[3,\"5\"]")).isEmpty());

        assertEquals("dflt", JsonUtils.optString("name", null, "dflt"));
        assertEquals("v", JsonUtils.optString("name", new JSONObject("{\"name\":\"v\"}"), "dflt"));
    }

    @Test
    public void statsListIsWrittenAsAJsonArrayOfTheirObjects() throws Exception {
        AdStats first = new AdStats();
        first.type = 4;
        AdStats second = new AdStats();
        second.type = 9;
        List<AdStats> stats = Arrays.asList(first, second);

        JSONArray array = new JSONArray(JsonUtils.toJsonString(stats));

        assertEquals(2, array.length());
        assertEquals(first.toJson().toString(), array.getJSONObject(0).toString());
        assertEquals(second.toJson().toString(), array.getJSONObject(1).toString());
        assertEquals("", JsonUtils.toJsonString(null));
    }
}

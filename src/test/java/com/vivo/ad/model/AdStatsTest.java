package com.vivo.ad.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** The JSON keys are hidden strings; the test reads the values only. */
@RunWith(RobolectricTestRunner.class)
public class AdStatsTest {
    @Test
    public void toJsonWritesEveryField() throws Exception {
        AdStats stats = new AdStats();
        stats.type = 2;
        stats.content = "banner";
        stats.status = 1;
        stats.count = 5;
        stats.ratio = 0.25d;
        stats.scale = 1.5f;

        JSONObject json = stats.toJson();
        List<Object> values = new ArrayList<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            values.add(json.get(keys.next()));
        }

        assertEquals(Set.of(2, "banner", 1, 5, 0.25d, 1.5d), Set.copyOf(values));
        assertEquals(6, values.size());
    }
}

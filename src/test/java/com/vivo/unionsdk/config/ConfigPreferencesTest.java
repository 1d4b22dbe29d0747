package com.vivo.unionsdk.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfigPreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fetchedConfigIsReadBackLaterAndOlderKeysStay() {
        Map<String, String> first = new HashMap<>();
        first.put("interval", "30");
        first.put("blacklist", "com.a,com.b");
        new ConfigPreferences(app).saveAll(first);

        Map<String, String> second = new HashMap<>();
        second.put("interval", "90");
        new ConfigPreferences(app).saveAll(second);

        ConfigPreferences prefs = new ConfigPreferences(app);
        assertEquals("90", prefs.getString("interval", "60"));
        assertEquals("com.a,com.b", prefs.getString("blacklist", ""));
        assertEquals("60", prefs.getString("absent", "60"));
    }
}

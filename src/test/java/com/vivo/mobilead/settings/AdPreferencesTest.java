package com.vivo.mobilead.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.manager.GalbeTecHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPreferencesTest {

    @Test
    public void antiCheatIntervalAndTokensGoThroughThePrefsFile() {
        GalbeTecHelper.from().setContext(RuntimeEnvironment.getApplication());
        AdPreferences prefs = AdPreferences.getInstance();

        // nothing requested yet: the 5-minute interval has passed
        assertTrue(prefs.isIntervalExpired());
        prefs.recordRequestTime();
        assertFalse(prefs.isIntervalExpired());
        prefs.setIntervalSeconds(0);
        assertTrue(prefs.isIntervalExpired());

        prefs.setRetryCount(3);
        assertEquals(3, prefs.getRetryCount());
        prefs.setDeviceToken("dev-token");
        assertEquals("dev-token", prefs.getDeviceToken());
        assertTrue(prefs.getSharedPreferences().getAll().containsValue("dev-token"));
    }
}

package com.vivo.ad.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the "no cached id" branch is covered: under the stand-ins IdCacheStore reads the id, its time and the
 * intervals under other (hidden) keys than it writes them, so a saved id is never found again here.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedIdProviderTest {
    @Test
    public void withoutACachedIdHandsOutANewIdSavedWithTheCurrentTime() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("ids-test", 0);

        long before = System.currentTimeMillis();
        String id = CachedIdProvider.getOrRefreshId(app, prefs);
        long after = System.currentTimeMillis();

        assertTrue(id, id.matches("\\d+"));
        List<Object> saved = new ArrayList<>(prefs.getAll().values());
        assertEquals(2, saved.size());
        assertTrue(saved.remove(id));
        long time = (Long) saved.get(0);
        assertTrue(before <= time && time <= after);
    }
}

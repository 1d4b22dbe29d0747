package com.vivo.ad.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The preference keys are hidden strings; the tests read the stored values only. */
@RunWith(RobolectricTestRunner.class)
public class IdCacheStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void setIntervalsStoresOnlyPositiveValues() {
        SharedPreferences prefs = app.getSharedPreferences("intervals-test", 0);
        IdCacheStore store = IdCacheStore.fromPreferences(app, prefs);

        store.setIntervals(600L, 0L);
        assertEquals(Set.of(600L), new HashSet<>(prefs.getAll().values()));

        store.setIntervals(-1L, 300L);
        assertEquals(Set.of(600L, 300L), new HashSet<>(prefs.getAll().values()));
    }

    @Test
    public void withoutPreferencesUsesTheSharedOnes() {
        IdCacheStore.fromPreferences(app, null).saveId("id-42", 7L);

        assertTrue(SharedPrefsHolder.getPreferences(app).getAll().containsValue("id-42"));
    }
}

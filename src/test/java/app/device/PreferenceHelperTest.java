package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each method names its preferences file with its own hidden value, so a value put here can't be
 * read back through get here; only get's choice by the default's type runs on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getOfAMissingKeyGivesTheDefaultForEachSupportedTypeAndNullOtherwise() {
        assertEquals("none", PreferenceHelper.get(context, "missing", "none"));
        assertEquals(7, PreferenceHelper.get(context, "missing", 7));
        assertEquals(true, PreferenceHelper.get(context, "missing", true));
        assertEquals(1.5f, PreferenceHelper.get(context, "missing", 1.5f));
        assertEquals(9L, PreferenceHelper.get(context, "missing", 9L));
        assertNull(PreferenceHelper.get(context, "missing", 2.5d));
    }
}

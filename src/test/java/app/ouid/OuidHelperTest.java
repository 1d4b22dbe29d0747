package app.ouid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import sdk.identity.core.impl.internal.IdentitySdk;

/**
 * The id provider's addresses and column are hidden values, so the system provider is played by a
 * resolver cursor that answers every query with one row.
 */
@RunWith(RobolectricTestRunner.class)
public class OuidHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** One row, given anew to each query, whose every column holds the given value. */
    static class OneRowCursor extends BaseCursor {
        final String value;
        int position = -1;

        OneRowCursor(String value) {
            this.value = value;
        }

        @Override
        public void setQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            position = -1;
        }

        @Override
        public boolean moveToNext() {
            return ++position == 0;
        }

        @Override
        public int getColumnIndex(String columnName) {
            return 0;
        }

        @Override
        public String getString(int columnIndex) {
            return value;
        }

        @Override
        public void close() {
        }
    }

    @Before
    public void resetSdkState() {
        IdentitySdk.State.initialized = false;
        IdentitySdk.State.supported = false;
    }

    @Test
    public void ouidComesFromTheSystemProviderAfterInit() {
        shadowOf(context.getContentResolver()).setCursor(new OneRowCursor("ouid-7f3a"));

        OuidHelper.init(context);

        assertTrue(OuidHelper.isInitialized());
        assertEquals("ouid-7f3a", OuidHelper.getOuid(context));
    }

    @Test
    public void withoutAProviderAnswerTheIdIsUnsupportedAndAbsent() {
        OuidHelper.init(context);

        assertFalse(OuidHelper.isInitialized());
        assertNull(OuidHelper.getOuid(context));
    }

    @Test
    public void readingBeforeInitFails() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> OuidHelper.getOuid(context));
        assertEquals("SDK Need Init First!", e.getMessage());
        assertThrows(RuntimeException.class, OuidHelper::isInitialized);
    }
}

package app.provider.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

/**
 * The provider addresses and the column name are hidden values, so what a query returns can't be
 * checked here; these tests cover the handling around the resolver call.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ProviderClient client = new ProviderClient(context);

    /** A cursor with no rows, or one whose reading fails; it notes whether it was queried and closed. */
    static class FakeCursor extends BaseCursor {
        final boolean failing;
        boolean queried;
        boolean closed;

        FakeCursor(boolean failing) {
            this.failing = failing;
        }

        @Override
        public void setQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            queried = true;
        }

        @Override
        public boolean moveToNext() {
            if (failing) {
                throw new IllegalStateException("provider went away");
            }
            return false;
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void queryWithNoRowGivesNullAndClosesTheCursor() {
        FakeCursor cursor = new FakeCursor(false);
        shadowOf(context.getContentResolver()).setCursor(cursor);

        assertNull(client.queryValue(1, "id"));
        assertTrue(cursor.closed);
    }

    @Test
    public void failingQueryGivesNullAndStillClosesTheCursor() {
        FakeCursor cursor = new FakeCursor(true);
        shadowOf(context.getContentResolver()).setCursor(cursor);

        assertNull(client.queryValue(0, null));
        assertTrue(cursor.closed);
    }

    @Test
    public void unknownQueryKeyAsksNothing() {
        FakeCursor cursor = new FakeCursor(false);
        shadowOf(context.getContentResolver()).setCursor(cursor);

        assertNull(client.queryValue(6, "id"));
        assertFalse(cursor.queried);
    }

    @Test
    public void bulkInsertReportsWhetherAnyRowWentIn() {
        ContentValues row = new ContentValues();
        row.put("k", "v");

        assertTrue(client.bulkInsertValues(6, "id", new ContentValues[]{row}));
        assertEquals(row, shadowOf(context.getContentResolver()).getInsertStatements().get(0).getBulkContentValues()[0]);
        assertFalse(client.bulkInsertValues(7, "id", new ContentValues[0]));
    }

    @Test
    public void unknownInsertKeyInsertsNothing() {
        assertFalse(client.bulkInsertValues(0, "id", new ContentValues[]{new ContentValues()}));
        assertTrue(shadowOf(context.getContentResolver()).getInsertStatements().isEmpty());
    }
}

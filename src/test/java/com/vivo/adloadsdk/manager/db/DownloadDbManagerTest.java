package com.vivo.adloadsdk.manager.db;

import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The plugin store's CREATE TABLE statements, table and column names are hidden strings:
 * opening the store runs AdDatabaseHelper.onCreate, whose SQL here is a placeholder, so the
 * SQLite store stops at its first statement and no record can be written or read.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDbManagerTest {

    @Test
    public void openingTheStoreStopsAtTheHiddenCreateTable() {
        assertThrows(SQLiteException.class,
                () -> new DownloadDbManager(RuntimeEnvironment.getApplication()));
    }
}

/*
 * Stores download tasks and their segments in a SQLite database opened through AdDatabaseHelper,
 * and reads them back. fillContentValues flattens a task into ContentValues: the four codecs turn
 * its list-valued and map-valued fields into strings, and booleans are stored as 1 or 0.
 * queryAllInfos reverses each step to rebuild tasks. Segments have two columns and are saved and
 * listed separately. All methods share one writable handle opened in the constructor.
 */
package com.vivo.adloadsdk.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.adloadsdk.manager.entity.AdPolicyCodec;
import com.vivo.adloadsdk.manager.entity.DownloadSegment;
import com.vivo.adloadsdk.manager.entity.DownloadTask;
import com.vivo.adloadsdk.manager.entity.IntListCodec;
import com.vivo.adloadsdk.manager.entity.ReportEventCodec;
import com.vivo.adloadsdk.manager.entity.ResourceGroupCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import protect.strings.decode.runtime.util.ByteDecoder;
import protect.strings.decode.runtime.util.StringDecoder;

// Table and column names are decoded at runtime.
public class DownloadDbManager {
    private AdDatabaseHelper dbHelper;

    /**
     * fillContentValues encodes with these codec instances and queryAllInfos decodes with the same
     * ones, so the stored string format stays in step for both directions.
     */
    private final IntListCodec listConverter = new IntListCodec();
    private final AdPolicyCodec mapConverter = new AdPolicyCodec();
    private final ReportEventCodec extraInfo = new ReportEventCodec();
    private final ResourceGroupCodec pathConverter = new ResourceGroupCodec();

    /**
     * Opened once in the constructor and never closed here; every query, insert and delete in this
     * class goes through it.
     */
    private SQLiteDatabase database;

    /**
     * Opens the writable database right away, so later calls reuse this one handle instead of
     * opening their own.
     */
    public DownloadDbManager(Context ctx) {
        dbHelper = new AdDatabaseHelper(ctx);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Puts every persisted task field into values under its column name, so insertInfo can write a
     * whole row at once. Booleans become integers, for example enabled=true is stored as 1 and a
     * task that is not paused stores 0. Update time and the pause flag are read through
     * getUpdateTime() and isPaused(), while queryAllInfos restores them by setting the updateTime
     * and paused fields directly.
     */
    private void fillContentValues(DownloadTask task, ContentValues values) {
        values.put(ByteDecoder.decode(new byte[]{}, 101), task.status);
        values.put(ByteDecoder.decode(new byte[]{}, 73), task.state);
        values.put(ByteDecoder.decode(new byte[]{}, 56), task.appName);
        values.put(ByteDecoder.decode(new byte[]{}, 46), task.priority);
        values.put(StringDecoder.decode(new byte[]{}, 27), listConverter.encode(task.types));
        values.put(StringDecoder.decode(new byte[]{}, 143), mapConverter.encode(task.config));
        values.put(StringDecoder.decode(new byte[]{}, 164), Integer.valueOf(task.count));
        values.put(ByteDecoder.decode(new byte[]{}, 190), task.hash);
        values.put(ByteDecoder.decode(new byte[]{}, 202), task.downloadProgress);
        values.put(ByteDecoder.decode(new byte[]{}, 185), task.getUpdateTime());
        values.put(StringDecoder.decode(new byte[]{}, 106), task.url);
        values.put(StringDecoder.decode(new byte[]{}, 59), task.title);
        values.put(StringDecoder.decode(new byte[]{}, 181), task.path);
        values.put(ByteDecoder.decode(new byte[]{}, 177), Integer.valueOf(task.enabled ? 1 : 0));
        values.put(ByteDecoder.decode(new byte[]{}, 182), task.packageName);
        values.put(StringDecoder.decode(new byte[]{}, 221), extraInfo.encodeList(task.events));
        values.put(StringDecoder.decode(new byte[]{}, 124), pathConverter.encodeList(task.resourceGroups));
        values.put(ByteDecoder.decode(new byte[]{}, 94), Integer.valueOf(task.isPaused() ? 1 : 0));
    }

    /**
     * A null where clause removes every row of the table; the count of deleted rows returned by
     * delete is discarded.
     */
    public void deleteAll() {
        database.delete(StringDecoder.decode(new byte[]{}, 24), null, null);
    }

    /**
     * The task's status fills the single placeholder as a bound argument, turned into a string
     * because selection arguments are strings.
     */
    public void deleteInfo(DownloadTask info) {
        database.delete(ByteDecoder.decode(new byte[]{}, 89), ByteDecoder.decode(new byte[]{}, 138), new String[]{String.valueOf(info.status)});
    }

    /**
     * Same pattern as deleteInfo, matching on the segment's status.
     */
    public void deleteSegment(DownloadSegment segment) {
        database.delete(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 204), new String[]{String.valueOf(segment.status)});
    }

    // 5 = SQLiteDatabase.CONFLICT_REPLACE
    public long insertInfo(DownloadTask info) {
        // With replace on conflict, inserting a task whose key already exists removes the old row
        // and writes the new one, so this acts as an upsert. The result is the new row id, or -1
        // on failure.
        ContentValues values = new ContentValues();
        fillContentValues(info, values);
        return database.insertWithOnConflict(StringDecoder.decode(new byte[]{}, 62), null, values, 5);
    }

    /**
     * Only status and pluginId are stored. The same replace mode makes a repeated save overwrite
     * the earlier row instead of failing.
     */
    public long insertSegment(DownloadSegment segment) {
        ContentValues values = new ContentValues();
        values.put(ByteDecoder.decode(new byte[]{}, 60), segment.status);
        values.put(StringDecoder.decode(new byte[]{}, 115), segment.pluginId);
        return database.insertWithOnConflict(ByteDecoder.decode(new byte[]{}, 171), null, values, 5);
    }

    /**
     * Reads every task row into a map keyed by status; if two rows share a status, the later row
     * in cursor order overwrites the earlier one. An empty table leaves moveToFirst false and
     * returns an empty map.
     */
    public ConcurrentHashMap<Integer, DownloadTask> queryAllInfos() {
        ConcurrentHashMap<Integer, DownloadTask> list = new ConcurrentHashMap<>();
        Cursor cursor = null;
        try {
            cursor = database.query(ByteDecoder.decode(new byte[]{}, 196), null, null, null, null, null, null);
            // Column indexes are resolved once before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is absent, which aborts the whole read.
            if (cursor.moveToFirst()) {
                int status = cursor.getColumnIndexOrThrow(ByteDecoder.decode(new byte[]{}, 44));
                int state = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 127));
                int appName = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 1));
                int priority = cursor.getColumnIndexOrThrow(ByteDecoder.decode(new byte[]{}, 21));
                int typesIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 187));
                int configIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 205));
                int countIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 25));
                int hashIndex = cursor.getColumnIndexOrThrow(ByteDecoder.decode(new byte[]{}, 179));
                int progressIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 60));
                int timeIndex = cursor.getColumnIndexOrThrow(ByteDecoder.decode(new byte[]{}, 3));
                int urlIndex = cursor.getColumnIndexOrThrow(ByteDecoder.decode(new byte[]{}, 71));
                int titleIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 2));
                int pathIndex = cursor.getColumnIndexOrThrow(ByteDecoder.decode(new byte[]{}, 38));
                int enabledIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 59));
                int packageNameIndex = cursor.getColumnIndexOrThrow(ByteDecoder.decode(new byte[]{}, 164));
                int postEventsIndex = cursor.getColumnIndexOrThrow(ByteDecoder.decode(new byte[]{}, 114));
                int resourceGroupIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 209));
                int pauseIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 7));
                do {
                    // Each row yields a fresh task; string columns go back into lists and maps
                    // through the codecs that encoded them in fillContentValues.
                    DownloadTask info = new DownloadTask();
                    info.status = cursor.getInt(status);
                    info.state = cursor.getInt(state);
                    info.appName = cursor.getString(appName);
                    info.priority = cursor.getInt(priority);
                    info.types = listConverter.decode(cursor.getString(typesIndex));
                    info.config = mapConverter.decode(cursor.getString(configIndex));
                    info.count = cursor.getInt(countIndex);
                    info.hash = cursor.getString(hashIndex);
                    info.downloadProgress = cursor.getInt(progressIndex);
                    info.updateTime = cursor.getLong(timeIndex);
                    info.url = cursor.getString(urlIndex);
                    info.title = cursor.getString(titleIndex);
                    info.path = cursor.getString(pathIndex);
                    // Only a stored 1 gives true; any other integer, such as 0, gives false. This
                    // mirrors the 1/0 written by fillContentValues.
                    info.enabled = cursor.getInt(enabledIndex) == 1;
                    info.packageName = cursor.getString(packageNameIndex);
                    info.events = extraInfo.decodeList(cursor.getString(postEventsIndex));
                    info.resourceGroups = pathConverter.decodeList(cursor.getString(resourceGroupIndex));
                    info.paused = cursor.getInt(pauseIndex) == 1;
                    list.put(info.status, info);
                } while (cursor.moveToNext());
            }
        } finally {
            // Closed in finally, so the cursor is released even when a column lookup or a codec
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns segments in the order the cursor yields them, with no sorting and no removal of
     * duplicates; an empty table gives an empty list.
     */
    public List<DownloadSegment> querySegments() {
        List<DownloadSegment> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(StringDecoder.decode(new byte[]{}, 71), null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                int taskIdIndex = cursor.getColumnIndexOrThrow(ByteDecoder.decode(new byte[]{}, 164));
                int segIndex = cursor.getColumnIndexOrThrow(ByteDecoder.decode(new byte[]{}, 223));
                do {
                    DownloadSegment segment = new DownloadSegment();
                    // The first looked-up column fills status and the second fills pluginId,
                    // matching the two values insertSegment writes.
                    segment.status = cursor.getInt(taskIdIndex);
                    segment.pluginId = cursor.getInt(segIndex);
                    list.add(segment);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}

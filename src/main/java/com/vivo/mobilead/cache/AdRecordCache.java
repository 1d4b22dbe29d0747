/*
 * Stores ad report records in a SQLite table and reads them back so they can be retried. The
 * single shared instance does nothing until init supplies a context: init builds the database
 * helper and a background handler thread. insertRecord, updateRecord and deleteRecord post their
 * work onto that thread, while loadAll runs on the caller's thread. Every database use is
 * bracketed by acquireDatabase and release, which share a reference count, so the writable
 * database is opened by the first user and closed only when the last one finishes. insertRecord
 * saves the new row id on the record through setExpiresAt, and update and delete later pick their
 * row by appending that same value to their where clause.
 */
package com.vivo.mobilead.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import obfuscation.strings.runtime.decoder.impl.PrimaryStringDecoder;
import obfuscation.strings.runtime.decoder.impl.SecondaryStringDecoder;

public class AdRecordCache {

    /**
     * Volatile so that the unsynchronized first null check in getInstance never sees a partly
     * built instance.
     */
    private static volatile AdRecordCache instance = null;

    private Handler handler;

    private HandlerThread handlerThread;

    private AdDbHelper dbHelper;

    private SQLiteDatabase database;

    /**
     * Number of callers currently holding the database; it is changed only inside the synchronized
     * acquireDatabase and release, so counting, opening and closing happen under one lock.
     */
    private AtomicInteger refCount = new AtomicInteger();

    /**
     * The database is opened only when the count is zero. If loadAll holds it (count 1) while a
     * posted insert runs, the count goes to 2 and both share the same handle without reopening.
     * This returns null when init has not run.
     */
    private synchronized SQLiteDatabase acquireDatabase() {
        if (dbHelper == null) {
            VADLog.w(PrimaryStringDecoder.decode(new byte[]{}, 79), SecondaryStringDecoder.decode(new byte[]{}, 240));
            return null;
        }
        if (refCount.get() == 0) {
            database = dbHelper.getWritableDatabase();
        }
        refCount.incrementAndGet();
        return database;
    }

    /**
     * Pairs with acquireDatabase in every finally block. When dbHelper or database is null it
     * returns before decrementing, so the count is left unchanged.
     */
    private synchronized void release() {
        if (dbHelper == null) {
            VADLog.w(PrimaryStringDecoder.decode(new byte[]{}, 153), PrimaryStringDecoder.decode(new byte[]{}, 170));
            return;
        }
        if (database == null) {
            VADLog.w(SecondaryStringDecoder.decode(new byte[]{}, 83), SecondaryStringDecoder.decode(new byte[]{}, 189));
            return;
        }
        try {
            int count = refCount.decrementAndGet();
            // Only the last release closes the database. Clearing the field lets the next
            // acquireDatabase at count zero open a fresh handle.
            if (count == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies nine record fields into column values for insertRecord, and adds the token as a tenth
     * only when it has text.
     */
    private ContentValues buildValues(AdReportInfo record) {
        ContentValues values = new ContentValues();
        String url = record.getUrl();
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 73), url);
        Integer version = record.getVersion();
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 51), version);
        Long timestamp = record.getTimestamp();
        values.put(PrimaryStringDecoder.decode(new byte[]{}, 210), timestamp);
        Integer index = record.getIndex();
        values.put(PrimaryStringDecoder.decode(new byte[]{}, 32), index);
        String rawData = record.getRawData();
        values.put(PrimaryStringDecoder.decode(new byte[]{}, 206), rawData);
        String appName = record.getAppName();
        values.put(PrimaryStringDecoder.decode(new byte[]{}, 216), appName);
        String title = record.getTitle();
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 83), title);
        Integer type = record.getType();
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 236), type);
        Integer retryCount = record.getRetryCount();
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 213), retryCount);
        // A null or empty token leaves that column out of the insert entirely rather than writing
        // an empty value.
        if (!TextUtils.isEmpty(record.getToken())) {
            String token = record.getToken();
            values.put(SecondaryStringDecoder.decode(new byte[]{}, 243), token);
        }
        return values;
    }

    // Queries the stored records matching the built selection
    private Cursor queryRecords(SQLiteDatabase db) {
        // The selection is joined from three fixed fragments with no bind arguments, so the query
        // never depends on caller data.
        StringBuffer buffer = new StringBuffer();
        buffer.append(PrimaryStringDecoder.decode(new byte[]{}, 27))
                .append(SecondaryStringDecoder.decode(new byte[]{}, 79))
                .append(PrimaryStringDecoder.decode(new byte[]{}, 46));
        String selection = buffer.toString();
        // A null projection returns every column, which loadAll needs because it looks up eleven
        // columns by name. getColumnIndexOrThrow fails if any of them is missing.
        Cursor cursor = db.query(PrimaryStringDecoder.decode(new byte[]{}, 73),
                null, selection, null, null, null, null);
        return cursor;
    }


    /**
     * Double-checked locking: the lock is taken only while the instance is still null, so later
     * calls return without synchronizing.
     */
    public static AdRecordCache getInstance() {
        if (instance == null) {
            synchronized (AdRecordCache.class) {
                if (instance == null) {
                    instance = new AdRecordCache();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        // The application context is kept rather than the caller's context, so the helper does not
        // hold on to a shorter-lived component.
        dbHelper = new AdDbHelper(context.getApplicationContext());
        handlerThread = new HandlerThread(PrimaryStringDecoder.decode(new byte[]{}, 109));
        // The thread must be started before getLooper is called, because the Handler is bound to
        // that thread's looper and every posted write runs there in posting order.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }


    /**
     * This does nothing before init, because handler is still null. A null record is checked only
     * later, on the worker thread.
     */
    public void deleteRecord(final AdReportInfo record) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (record == null) {
                    return;
                }
                try {
                    SQLiteDatabase db = acquireDatabase();
                    ContentValues values = new ContentValues();
                    String field = PrimaryStringDecoder.decode(new byte[]{}, 180);
                    values.put(field, 2);

                    // The where clause ends with the value insertRecord stored from the new row
                    // id, so this targets the row that insert created.
                    String condition = SecondaryStringDecoder.decode(new byte[]{}, 81)
                            + record.getExpiresAt();
                    int count = db.delete(SecondaryStringDecoder.decode(new byte[]{}, 203),
                            condition, null);
                    // count > 0 reports whether any row was actually removed. Zero means no row
                    // matched that id.
                    VADLog.d(PrimaryStringDecoder.decode(new byte[]{}, 146), PrimaryStringDecoder.decode(new byte[]{}, 49)
                            + record.getExpiresAt() +
                            PrimaryStringDecoder.decode(new byte[]{}, 139)
                            + (count > 0));
                } catch (Exception e) {
                    VADLog.e(SecondaryStringDecoder.decode(new byte[]{}, 56),
                            PrimaryStringDecoder.decode(new byte[]{}, 32) + e);
                } finally {
                    release();
                }
            }
        });
    }

    /**
     * 加载所有记录，并重试+1
     */
    public List<AdReportInfo> loadAll() {
        // This runs synchronously on the calling thread, unlike the posted writes, and holds the
        // shared database through acquireDatabase until the finally block.
        List<AdReportInfo> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryRecords(acquireDatabase());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int retry = cursor.getInt(cursor.getColumnIndexOrThrow(PrimaryStringDecoder.decode(new byte[]{}, 26)));
                    // A negative stored value is treated as 5 before the increment. For example, a
                    // stored -1 becomes 5 and then 6, while a stored 2 becomes 3.
                    retry = retry < 0 ? 5 : retry;
                    int nextRetry = retry + 1;

                    long reportAt = cursor.getLong(cursor.getColumnIndexOrThrow(PrimaryStringDecoder.decode(new byte[]{}, 188)));
                    String raw = cursor.getString(cursor.getColumnIndexOrThrow(PrimaryStringDecoder.decode(new byte[]{}, 98)));
                    String func = cursor.getString(cursor.getColumnIndexOrThrow(PrimaryStringDecoder.decode(new byte[]{}, 84)));
                    long reportId = cursor.getLong(cursor.getColumnIndexOrThrow(SecondaryStringDecoder.decode(new byte[]{}, 144)));
                    int adVersion = cursor.getInt(cursor.getColumnIndexOrThrow(PrimaryStringDecoder.decode(new byte[]{}, 10)));
                    String appName = cursor.getString(cursor.getColumnIndexOrThrow(PrimaryStringDecoder.decode(new byte[]{}, 92)));
                    String adTitle = cursor.getString(cursor.getColumnIndexOrThrow(SecondaryStringDecoder.decode(new byte[]{}, 69)));
                    String token = cursor.getString(cursor.getColumnIndexOrThrow(PrimaryStringDecoder.decode(new byte[]{}, 138)));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow(PrimaryStringDecoder.decode(new byte[]{}, 255)));
                    // This second count column is copied onto the record unchanged through
                    // setRetryCount. Only the value read above is incremented.
                    int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(SecondaryStringDecoder.decode(new byte[]{}, 67)));

                    // The constructor receives the incremented value, so every loaded record
                    // carries one more attempt than the row holds. The row itself is not rewritten
                    // here.
                    AdReportInfo record = new AdReportInfo(raw, func, reportId, adVersion, nextRetry, reportAt);
                    record.setAppName(appName);
                    record.setTitle(adTitle);
                    record.setToken(token);
                    record.setType(type);
                    record.setRetryCount(retryCount);
                    records.add(record);
                }
            } else {
                VADLog.e(PrimaryStringDecoder.decode(new byte[]{}, 240), PrimaryStringDecoder.decode(new byte[]{}, 211));
            }
        } catch (Exception e) {
            VADLog.e(SecondaryStringDecoder.decode(new byte[]{}, 39),
                    SecondaryStringDecoder.decode(new byte[]{}, 158), e);
        } finally {
            // The cursor is closed before release, so it is shut before the last holder can close
            // the database beneath it.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    VADLog.e(PrimaryStringDecoder.decode(new byte[]{}, 156), SecondaryStringDecoder.decode(new byte[]{}, 203), e);
                }
            }
            release();
        }
        // The logged size counts only the records that were built before the loop ended or failed.
        String msg = PrimaryStringDecoder.decode(new byte[]{}, 66) + records.size();
        VADLog.d(PrimaryStringDecoder.decode(new byte[]{}, 142), msg);
        return records;
    }

    /**
     * Like the other writes, this is dropped silently before init. The timestamps logged before
     * and after the insert show how long the queued work took.
     */
    public void insertRecord(final AdReportInfo record) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String msg = SecondaryStringDecoder.decode(new byte[]{}, 215)
                        + System.currentTimeMillis();
                VADLog.w(PrimaryStringDecoder.decode(new byte[]{}, 92), msg);
                if (record == null) {
                    return;
                }
                try {
                    SQLiteDatabase db = acquireDatabase();
                    ContentValues values = buildValues(record);
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that
                    // value becomes what update and delete later match on.
                    long id = db.insert(PrimaryStringDecoder.decode(new byte[]{}, 17),
                            null, values);
                    record.setExpiresAt(id);
                    VADLog.w(PrimaryStringDecoder.decode(new byte[]{}, 20),
                            SecondaryStringDecoder.decode(new byte[]{}, 77) + System.currentTimeMillis());
                } catch (Exception e) {
                    VADLog.e(
                            PrimaryStringDecoder.decode(new byte[]{}, 150),
                            PrimaryStringDecoder.decode(new byte[]{}, 199) + e);
                } finally {
                    release();
                }
            }
        });
    }

    /**
     * This writes only one column, filled from getIndex, into the row chosen by the id that
     * insertRecord stored. Every other column stays as it was.
     */
    public void updateRecord(final AdReportInfo record) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (record == null) {
                    return;
                }
                try {
                    SQLiteDatabase db = acquireDatabase();
                    ContentValues values = new ContentValues();
                    values.put(PrimaryStringDecoder.decode(new byte[]{}, 7), record.getIndex());

                    String selection = PrimaryStringDecoder.decode(new byte[]{}, 174)
                            + record.getExpiresAt();
                    int count = db.update(PrimaryStringDecoder.decode(new byte[]{}, 3),
                            values, selection, null);
                    // count > 0 shows whether a row with that id existed. A record whose insert
                    // failed holds -1 and so matches nothing.
                    VADLog.d(PrimaryStringDecoder.decode(new byte[]{}, 146), SecondaryStringDecoder.decode(new byte[]{}, 93)
                            + record.getExpiresAt()
                            + SecondaryStringDecoder.decode(new byte[]{}, 31) + (count > 0));
                } catch (Exception e) {
                    VADLog.e(PrimaryStringDecoder.decode(new byte[]{}, 40),
                            PrimaryStringDecoder.decode(new byte[]{}, 138) + e);
                } finally {
                    release();
                }
            }
        });
    }

}

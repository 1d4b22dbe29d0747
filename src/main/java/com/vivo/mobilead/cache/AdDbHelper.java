/*
 * Keeps one SQLite cache table through Android's SQLiteOpenHelper callbacks. Each constructor
 * passes its arguments to the next, ending at the four-argument form; the shortest one supplies
 * the application context, a fixed database name and schema version 4. onCreate creates the table,
 * and onUpgrade and onDowngrade drop it and then call onCreate, so cached rows do not survive a
 * version change. SQL failures are logged, not thrown, so they do not stop the database from
 * opening.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.VADLog;

import stringguard.runtime.codec.decode.text.StringDecoder;
import stringguard.runtime.codec.decode.text.StringDecryptor;

/**
 * SQLite helper for the ad cache table; the table is dropped and recreated on any version change.
 */
public class AdDbHelper extends SQLiteOpenHelper {

    public AdDbHelper(Context context) {
        // Passes the application context, not the caller's context, on to SQLiteOpenHelper.
        this(context.getApplicationContext(), StringDecryptor.decode(new byte[]{}, 137));
    }

    public AdDbHelper(Context context, String name) {
        // SQLiteOpenHelper compares 4 with the version stored in the database file: a higher
        // stored value leads to onDowngrade and a lower one to onUpgrade.
        this(context, name, 4);
    }

    public AdDbHelper(Context context, String name, int version) {
        // With a null cursor factory, SQLite uses its default cursors.
        this(context, name, null, version);
    }

    public AdDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private String buildCreateTableSql(String tableName) {
        // The table name is joined between fixed SQL fragments without quoting, so it must be a
        // valid SQL identifier.
        return StringDecryptor.decode(new byte[]{}, 128) + tableName + StringDecoder.decode(new byte[]{}, 238) + StringDecryptor.decode(new byte[]{}, 244) + StringDecryptor.decode(new byte[]{}, 152) + StringDecryptor.decode(new byte[]{}, 175) + StringDecryptor.decode(new byte[]{}, 35) + StringDecryptor.decode(new byte[]{}, 53) + StringDecryptor.decode(new byte[]{}, 124) + StringDecryptor.decode(new byte[]{}, 4) + StringDecryptor.decode(new byte[]{}, 208) + StringDecryptor.decode(new byte[]{}, 151) + StringDecoder.decode(new byte[]{}, 146) + StringDecryptor.decode(new byte[]{}, 233) + StringDecoder.decode(new byte[]{}, 82) + StringDecoder.decode(new byte[]{}, 228) + StringDecoder.decode(new byte[]{}, 48) + StringDecoder.decode(new byte[]{}, 111) + StringDecryptor.decode(new byte[]{}, 107) + StringDecryptor.decode(new byte[]{}, 86) + StringDecryptor.decode(new byte[]{}, 93) + StringDecryptor.decode(new byte[]{}, 249) + StringDecoder.decode(new byte[]{}, 77) + StringDecryptor.decode(new byte[]{}, 241) + StringDecoder.decode(new byte[]{}, 163);
    }

    private void createTable(SQLiteDatabase database) {
        try {
            database.execSQL(buildCreateTableSql(StringDecoder.decode(new byte[]{}, 160)));
        } catch (Exception e) {
            // If execSQL fails, the exception message is logged and the database is left without
            // the table.
            String message = StringDecryptor.decode(new byte[]{}, 213) + e.getMessage();
            VADLog.e(StringDecoder.decode(new byte[]{}, 80), message);
        }
    }

    private String buildDropTableSql(String tableName) {
        return StringDecoder.decode(new byte[]{}, 82) + tableName;
    }

    private void dropTable(SQLiteDatabase database) {
        try {
            database.execSQL(buildDropTableSql(StringDecoder.decode(new byte[]{}, 39)));
        } catch (Exception e) {
            String message = StringDecryptor.decode(new byte[]{}, 95) + e.getMessage();
            VADLog.e(StringDecryptor.decode(new byte[]{}, 63), message);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            // createTable catches its own exceptions, so this outer catch only handles errors
            // raised outside execSQL.
            createTable(database);
        } catch (Exception e) {
            String message = StringDecoder.decode(new byte[]{}, 177) + e;
            VADLog.e(StringDecryptor.decode(new byte[]{}, 155), message);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (newVersion < oldVersion) {
            dropTable(database);
            // For example, stored version 5 and helper version 4 means the table is dropped and
            // then rebuilt here.
            onCreate(database);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            dropTable(database);
            // onCreate is called directly because SQLiteOpenHelper runs it only for a new
            // database. For example, stored version 3 and helper version 4 means the table is
            // dropped and then created.
            onCreate(database);
        }
    }
}

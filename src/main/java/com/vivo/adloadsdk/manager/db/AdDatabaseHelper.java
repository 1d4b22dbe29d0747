/*
 * Opens the SQLite database at schema version 2 and runs two statements when it is first created.
 * An upgrade or downgrade each runs two statements, reruns onCreate, and deletes a directory under
 * the app's files dir. Any version change therefore rebuilds the database and clears that on-disk
 * data together.
 */
package com.vivo.adloadsdk.manager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.adloadsdk.file.FileUtils2;

import java.io.File;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class AdDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Kept only so deleteDataDir can locate the app's files directory.
     */
    private Context context;

    public AdDatabaseHelper(Context context) {
        super(context, OOooOO0.OOo0o0O(new byte[]{}, 202), null, CURRENT_VERSION);
        this.context = context;
    }

    /**
     * SQLiteOpenHelper compares this with the stored version when the database is opened. For
     * example, stored 1 against 2 calls onUpgrade(db, 1, 2), and stored 3 against 2 calls
     * onDowngrade.
     */
    private static final int CURRENT_VERSION = 2;

    private void deleteDataDir() {
        try {
            // Errors are swallowed so that a failed file deletion cannot abort the version change.
            FileUtils2.deleteRecursively(new File(context.getFilesDir(), OOo0o0O.OOo0o0O(new byte[]{}, 120)));
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(OOo0o0O.OOo0o0O(new byte[]{}, 75));
        sqLiteDatabase.execSQL(OOooOO0.OOo0o0O(new byte[]{}, 91));
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(OOo0o0O.OOo0o0O(new byte[]{}, 65));
        db.execSQL(OOo0o0O.OOo0o0O(new byte[]{}, 79));
        // Reruns the creation statements after the two statements above.
        onCreate(db);
        deleteDataDir();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(OOooOO0.OOo0o0O(new byte[]{}, 76));
        db.execSQL(OOo0o0O.OOo0o0O(new byte[]{}, 214));
        // Same sequence as onDowngrade: two statements, then recreation, then deletion of the
        // directory.
        onCreate(db);
        deleteDataDir();
    }
}

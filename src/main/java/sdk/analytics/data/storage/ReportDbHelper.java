/*
 * SQLiteOpenHelper that forwards all constructor arguments unchanged, with schema creation and
 * upgrade declared native.
 */
package sdk.analytics.data.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.util.vlydsrW;

import androidx.annotation.Nullable;

public class ReportDbHelper extends SQLiteOpenHelper {
    static {
        vlydsrW.classes2Init0(382);
    }

    /**
     * The database is opened lazily; onCreate runs when the file does not yet exist, and onUpgrade
     * when the stored version is lower than this one.
     */
    public ReportDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public native void onCreate(SQLiteDatabase db);

    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}

/*
 * SQLiteOpenHelper that passes every constructor argument straight to the superclass and leaves
 * schema creation and upgrade to native methods.
 */
package sdk.analytics.data.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.util.vlydsrW;

import androidx.annotation.Nullable;

public class ConfigDbHelper extends SQLiteOpenHelper {
    static {
        vlydsrW.classes2Init0(768);
    }

    /**
     * Nothing opens the database here; SQLiteOpenHelper calls onCreate or onUpgrade only on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    public ConfigDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public native void onCreate(SQLiteDatabase db);

    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}

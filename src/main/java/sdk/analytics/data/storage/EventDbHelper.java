/*
 * SQLiteOpenHelper that forwards all constructor arguments unchanged, with onCreate and onUpgrade
 * declared native.
 */
package sdk.analytics.data.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.util.vlydsrW;

import androidx.annotation.Nullable;

public class EventDbHelper extends SQLiteOpenHelper {
    static {
        vlydsrW.classes2Init0(720);
    }

    /**
     * A null name makes SQLiteOpenHelper use an in-memory database, and the version must be at
     * least 1 or the superclass throws.
     */
    public EventDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public native void onCreate(SQLiteDatabase db);

    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}

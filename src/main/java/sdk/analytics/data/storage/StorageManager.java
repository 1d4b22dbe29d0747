/*
 * Groups three SQLite helpers for events, reports and config behind one static instance slot, with
 * a pending count starting at zero. Most of the work sits in native methods. The static get* and
 * access* helpers take the manager explicitly and either return a helper field or forward to one
 * final native method with the arguments unchanged.
 */
package sdk.analytics.data.storage;

import android.content.Context;
import android.support.util.vlydsrW;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StorageManager {
    public static StorageManager instance;
    /**
     * These fields start null, and no Java code in this class creates them, so the get* accessors
     * can return null.
     */
    public EventDbHelper eventDb;
    public ReportDbHelper reportDb;
    public ConfigDbHelper configDb;
    /**
     * Starts at zero; no Java code here changes it.
     */
    public int pendingCount = 0;

    static {
        vlydsrW.classes2Init0(7);
    }

    /**
     * A null manager makes this and every other static accessor below throw NullPointerException.
     */
    public static ConfigDbHelper getConfigDb(StorageManager manager) {
        return manager.configDb;
    }

    /**
     * Passes the table string to Oo0OO0 unchanged; accessDeleteEntry does the same with o0OOoOO.
     */
    public static void accessClearKey(StorageManager manager, String table) {
        manager.Oo0OO0(table);
    }

    public static ReportDbHelper getReportDb(StorageManager manager) {
        return manager.reportDb;
    }

    /**
     * Forwards the array to O0O0o0, while accessReplaceEvents forwards it to Oo0O0O. Neither
     * copies or checks it.
     */
    public static void accessWriteEvents(StorageManager manager, JSONArray events) {
        manager.O0O0o0(events);
    }

    /**
     * Returns the native oO0O0o0 result unchanged.
     */
    public static boolean accessContainsField(StorageManager manager, JSONObject source, String target) {
        return manager.oO0O0o0(source, target);
    }

    public static EventDbHelper getEventDb(StorageManager manager) {
        return manager.eventDb;
    }

    public static void accessDeleteEntry(StorageManager manager, String table) {
        manager.o0OOoOO(table);
    }

    public static void accessReplaceEvents(StorageManager manager, JSONArray events) {
        manager.Oo0O0O(events);
    }

    public static native StorageManager OooO0OO();

    /**
     * The only method here taking a Context, the argument the SQLiteOpenHelper constructors above
     * require.
     */
    public native void oooO0O(Context context);

    public native void O0O0o0OO(JSONArray events);

    public final native void O0O0o0(JSONArray events);

    public final native void Oo0O0O(JSONArray events);

    public final native boolean oO0O0o0(JSONObject source, String target);

    public final native void Oo0OO0(String table);

    public final native void o0OOoOO(String table);

    public native void ooO0OOO0(JSONObject events);

    public native JSONObject oOooO(JSONObject source, String key);

    public native JSONObject ooO0(JSONObject source, String key);

    /**
     * Takes a key and a Map, the same pair that SaveTask carries.
     */
    public native void Ooooo0(String key, Map<String, Object> value);

    public native void O0OOO0OO(String key, String value);

    public native void O0OOooO0(String key, String value);

    public native void o0o0OOO0(String key, String value);

    public native int O0o0ooO0();

    public native boolean ooo0O0O0();

    public native void OOOo0O();

    public native void o0o0oo0();

    public native void ooOOOo0();

    public native void o0oOoo(String tag);
}

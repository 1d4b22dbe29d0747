/*
 * Wraps one SharedPreferences instance and offers typed reads and writes of the id, its timestamp
 * and two intervals in seconds, defaulting to 28800 for the cache duration and 14400 for the
 * refresh interval. When no preferences are passed, the shared instance from SharedPrefsHolder is
 * used. Writes go through apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.vivo.ad.ids;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import stringcodec.runtime.core.text.decode.StringDecoder;
import stringcodec.runtime.core.text.decode.ByteDecoder;

public class IdCacheStore {
    @NonNull
    private SharedPreferences prefs;

    private IdCacheStore(@NonNull SharedPreferences p) {
        this.prefs = p;
    }

    public static IdCacheStore fromPreferences(Context ctx, @Nullable SharedPreferences p) {
        SharedPreferences sp = (p == null) ? SharedPrefsHolder.getPreferences(ctx) : p;
        return new IdCacheStore(sp);
    }

    private SharedPreferences getPrefs() {
        return this.prefs;
    }

    public long getCacheDuration() {
        return getPrefs().getLong(StringDecoder.decode(new byte[0], 21), 28800L);
    }

    public void setTimestamp(long ts) {
        getPrefs().edit().putLong(StringDecoder.decode(new byte[0], 131), ts).apply();
    }

    public void setIntervals(long cache, long update) {
        // A non-positive value means keep the current setting, so with both non-positive no edit
        // is opened; e.g. (3600, -1) writes only the cache duration.
        if (cache <= 0 && update <= 0) return;

        SharedPreferences.Editor editor = getPrefs().edit();
        if (cache > 0) {
            editor.putLong(StringDecoder.decode(new byte[0], 215), cache);
        }
        if (update > 0) {
            editor.putLong(ByteDecoder.decode(new byte[0], 180), update);
        }
        editor.apply();
    }

    public void saveId(String id, long ts) {
        getPrefs().edit().putString(StringDecoder.decode(new byte[0], 6), id)
                .putLong(StringDecoder.decode(new byte[0], 141), ts).apply();
    }

    public long getRefreshInterval() {
        return getPrefs().getLong(StringDecoder.decode(new byte[0], 190), 14400L);
    }

    @Nullable
    public String getStoredId() {
        // Returns null when absent, which callers treat the same as an empty id.
        return getPrefs().getString(ByteDecoder.decode(new byte[0], 85), null);
    }

    public long getStoredTime() {
        return getPrefs().getLong(ByteDecoder.decode(new byte[0], 62), 0L);
    }
}

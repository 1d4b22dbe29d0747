package com.vivo.ic.spmanager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file with typed getters and setters; a subclass calls init before use
 * and gets null from getSharedPreferences until then.
 */
public abstract class BaseSharePreference {

    private SharedPreferences sharedPreferences;

    // multiProcess: the file is read again from disk by each process (MODE_MULTI_PROCESS)
    protected void init(Context context, String name, boolean multiProcess) {
        if (context == null) {
            return;
        }
        int mode = multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        sharedPreferences = context.getSharedPreferences(name, mode);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences == null ? defValue : sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(key, value).apply();
        }
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences == null ? defValue : sharedPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong(key, value).apply();
        }
    }

    public String getString(String key, String defValue) {
        return sharedPreferences == null ? defValue : sharedPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }
}

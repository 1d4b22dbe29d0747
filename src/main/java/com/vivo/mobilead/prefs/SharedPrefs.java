/*
 * Lazily created singleton that opens a private preferences file through the shared context when
 * one is available.
 */
package com.vivo.mobilead.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.GalbeTecHelper;

import strings.protect.runtime.decode.core.ByteDecoder;

public class SharedPrefs {
    private static volatile SharedPrefs instance;
    private SharedPreferences prefs;

    private SharedPrefs() {
        // Without a context, prefs stays null.
        if (GalbeTecHelper.from().getContext() != null) {
            prefs = GalbeTecHelper.from().getContext().getSharedPreferences(ByteDecoder.decode(new byte[]{}, 141), Context.MODE_PRIVATE);
        }
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            // Double-checked locking on the volatile field creates at most one instance across
            // threads.
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs();
                }
            }
        }
        return instance;
    }

    public void refresh() {
        if (this.prefs == null) {
        }
    }

}

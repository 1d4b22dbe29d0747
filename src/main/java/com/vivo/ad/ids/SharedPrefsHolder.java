/*
 * Lazily opens one private SharedPreferences file and hands the same instance to every caller.
 */
package com.vivo.ad.ids;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

import stringcodec.runtime.core.text.decode.ByteDecoder;

public class SharedPrefsHolder {
    private static volatile SharedPreferences instance;

    @NonNull
    public static SharedPreferences getPreferences(Context ctx) {
        // Double-checked locking on a volatile field; only the first caller's context is used to
        // open the file.
        if (instance == null) {
            synchronized (SharedPrefsHolder.class) {
                if (instance == null) {
                    instance = ctx.getSharedPreferences(ByteDecoder.decode(new byte[0], 227), 0);
                }
            }
        }
        return instance;
    }
}

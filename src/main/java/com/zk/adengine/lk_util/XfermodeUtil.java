package com.zk.adengine.lk_util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

import java.util.Locale;

/**
 * Turns a scene's xfermode name ("src_in", "dst_out", "multiply", ...) into a PorterDuff xfermode.
 */
public class XfermodeUtil {
    /** Names are the PorterDuff.Mode names in any case; an unknown name gives null (no xfermode). */
    public static Xfermode parseXfermode(String name) {
        try {
            return new PorterDuffXfermode(PorterDuff.Mode.valueOf(name.trim().toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

/*
 * A thin wrapper over one private SharedPreferences file, opened lazily through the application
 * context held by AppHolder. Every read and write goes through getPrefs, so the file is opened on
 * first use.
 */
package ad.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import ad.net.sdk.mediation.core.app.AppHolder;
import ad.text.codec.bytes.decode.StringDecoder;

public class PrefsHelper {
    /**
     * Null until getPrefs first runs, and reused after that.
     */
    public static SharedPreferences prefs;

    /**
     * 获取编辑器
     *
     * @return
     */
    public static SharedPreferences.Editor openEditor() {
        return getPrefs().edit();
    }

    /**
     * 读取布尔值
     *
     * @param key 键
     * @return
     */
    public static boolean getBoolean2(String key, boolean val) {
        // The second argument is the default returned when the key is absent; the same holds for
        // getInt2 and getLong2.
        return getPrefs().getBoolean(key, val);
    }

    /**
     * 读取整数值
     *
     * @param key 键
     * @return
     */
    public static int getInt2(String key, int val) {
        return getPrefs().getInt(key, val);
    }
    public static long getLong2(String key, long val) {
        return getPrefs().getLong(key, val);
    }

    /**
     * 异步写入布尔值
     *
     * @param key      键
     * @param newValue 值
     */
    public static void putBoolean2(String key, boolean newValue) {
        // apply updates memory at once and writes to disk in the background, so a following read
        // sees the new value even before the disk write finishes.
        openEditor().putBoolean(key, newValue).apply();
    }

    /**
     * 懒加载私有的 SharedPreferences
     *
     * @return
     */
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = AppHolder.getInstance().getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 213), Context.MODE_PRIVATE);
        }
        return prefs;
    }
}

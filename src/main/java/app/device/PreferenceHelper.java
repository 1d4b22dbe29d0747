/*
 * Thin static wrapper over SharedPreferences. Each method opens a file by a decoded name in
 * MODE_PRIVATE on every call, so no handle is cached here. get and put choose the typed getter or
 * setter from the runtime class of the value passed in. Every write goes through
 * EditorApplyCompat. EditorApplyCompat calls a no-argument Editor method found once by reflection,
 * and falls back to commit() when that lookup or call fails.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import app.protect.strings.codec.core.ByteDecoder;
import app.protect.strings.codec.core.StringDecoder;

/**
 * 简单应用版SharedPreference
 */
public class PreferenceHelper {
    public static final String FILE_NAME = null;

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ByteDecoder.decode(new byte[]{}, 135), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorApplyCompat.apply(editor);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(ByteDecoder.decode(new byte[]{}, 223), Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 239), Context.MODE_PRIVATE);

        // The default's class picks the getter, e.g. get(ctx, "k", 0) calls getInt and returns an
        // Integer. If the stored value has another type, SharedPreferences throws
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // A null default, or one of any other class such as Double, returns null without reading
        // the file.
        return null;
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 21), Context.MODE_PRIVATE);
        // The returned map is the SharedPreferences view of all entries and must not be modified.
        return sp.getAll();
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(ByteDecoder.decode(new byte[]{}, 24), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Any other non-null object is stored as its toString() result. For example, a Double 1.5
        // becomes the String "1.5" and must be read back with a String default.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object != null) {
            editor.putString(key, object.toString());
        }

        EditorApplyCompat.apply(editor);
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(ByteDecoder.decode(new byte[]{}, 145), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorApplyCompat.apply(editor);
    }

    public static class EditorApplyCompat {
        /**
         * Resolved once during class initialisation; null means the lookup failed and every apply
         * call uses commit().
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod(ByteDecoder.decode(new byte[]{}, 149));
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        public static void apply(SharedPreferences.Editor editor) {
            if (sApplyMethod != null) {
                try {
                    // On success this returns early, so commit() is not also called. Reflection
                    // exceptions are swallowed and fall through to commit().
                    sApplyMethod.invoke(editor);
                    return;
                } catch (InvocationTargetException | IllegalAccessException unused) {
                }
            }
            // commit() writes synchronously and returns a success flag, which is ignored here.
            editor.commit();
        }

        /**
         * Private constructor: the class is only a holder for static methods.
         */
        private EditorApplyCompat() {
        }
    }

}

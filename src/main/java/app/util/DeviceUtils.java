/*
 * Static utility class whose every method is native; the methods take property names, package
 * names, an Activity, a height, or an Activity with a Callback2, and the static block runs the
 * native class initialization first.
 */
package app.util;

import android.app.Activity;
import android.support.util.vlydsrW;

import app.callback.Callback2;

public class DeviceUtils {

    /**
     * Static final and set to null, so this stays null for the lifetime of the class.
     */
    private static final String systemPropertyCache = null;

    static {
        vlydsrW.classes2Init0(194);
    }

    public static native int oooo0O(String prop);

    public static native boolean OOo0o0O();

    public static native boolean o0oooO();

    public static native boolean oOooO();

    private static native String o0OOOOOO(String prop);

    private static native boolean OOOOo0o0(String pkg);

    public static native boolean OOo0ooOO(Activity activity);

    public static native boolean ooO0();

    public static native void OOooOO0(Activity activity);

    public static native void Oo0O0O(int height);

    public static native void OOO(Activity activity, Callback2 callback);

}

/*
 * Static native helpers: two take an Activity, one of them also a background Drawable, and return
 * nothing; two take a Context and return an int.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.util.vlydsrW;

public class WindowUtils {

    static {
        vlydsrW.classes2Init0(93);
    }

    public static native void OOOOo0o0(Activity activity);

    public static native int OOO(Context context);

    public static native int OOooOO0(Context context);

    public static native void OOo0o0O(Activity activity, Drawable background);

}

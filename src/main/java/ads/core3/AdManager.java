/*
 * Keeps a static instance, a listener and a weakly held context. The static initializer calls
 * vlydsrW.classes2Init0 when the class loads, before any method here runs.
 */
package ads.core3;

import android.app.Activity;
import android.content.Context;
import android.support.util.vlydsrW;

import java.lang.ref.WeakReference;

public class AdManager {

    public static native AdManager OOooOO0(Context context);

    public static AdManager instance;

    public AdListener listener;

    /**
     * A weak reference, so the manager does not keep the passed Context, such as an Activity, from
     * being garbage collected.
     */
    public WeakReference<Context> contextRef;

    static {
        vlydsrW.classes2Init0(48);
    }

    public AdManager(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * CenterDialog calls this for its width and non-negative height.
     */
    public static native int OOo0o0O(Context context, float dp);

    public native boolean OOO();

    public native void o0OOOOOO();

    public native void oooo0O();

    public static native void OOOOo0o0(final Activity context, int adIndex, final AdListener adListener);

}

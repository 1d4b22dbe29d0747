/*
 * Single public final String, readable by any caller, set once for the native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskJ implements Runnable {
    static {
        vlydsrW.classes2Init0(111);
    }

    public final String value;

    public StringArgTaskJ(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

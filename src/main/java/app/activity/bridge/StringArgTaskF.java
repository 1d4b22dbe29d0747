/*
 * Single-String Runnable whose value is captured at construction for the native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskF implements Runnable {
    static {
        vlydsrW.classes2Init0(69);
    }

    public final String value;

    public StringArgTaskF(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * Wraps a single String, fixed at construction, for use by the native run method.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskB implements Runnable {
    static {
        vlydsrW.classes2Init0(117);
    }

    public final String value;

    public StringArgTaskB(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

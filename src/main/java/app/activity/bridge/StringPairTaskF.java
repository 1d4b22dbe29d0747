/*
 * Keeps two immutable String references, name and value, for the native run method.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringPairTaskF implements Runnable {
    static {
        vlydsrW.classes2Init0(834);
    }

    public final String name;
    public final String value;

    public StringPairTaskF(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

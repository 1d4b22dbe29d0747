/*
 * Captures a name and a value String for a native run; both references are stored as passed.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringPairTaskD implements Runnable {
    static {
        vlydsrW.classes2Init0(88);
    }

    public final String name;
    public final String value;

    public StringPairTaskD(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

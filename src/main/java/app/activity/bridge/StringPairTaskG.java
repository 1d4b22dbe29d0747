/*
 * Wraps a name and value String pair; the constructor copies references only and performs no
 * checks.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringPairTaskG implements Runnable {
    static {
        vlydsrW.classes2Init0(512);
    }

    public final String name;
    public final String value;

    public StringPairTaskG(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

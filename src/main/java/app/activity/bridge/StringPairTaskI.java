/*
 * Stores name and value Strings in public final fields, readable by any holder of the task.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringPairTaskI implements Runnable {
    static {
        vlydsrW.classes2Init0(766);
    }

    public final String name;
    public final String value;

    public StringPairTaskI(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

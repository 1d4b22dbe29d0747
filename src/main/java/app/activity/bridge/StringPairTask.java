/*
 * Holds two Strings, name then value, in final fields; passing them reversed compiles, so order at
 * call sites matters.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringPairTask implements Runnable {
    static {
        vlydsrW.classes2Init0(484);
    }

    public final String name;
    public final String value;

    public StringPairTask(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

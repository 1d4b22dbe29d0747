/*
 * Name and value Strings, set once; same shape as StringPairTask, with its own class constant.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringPairTaskE implements Runnable {
    static {
        vlydsrW.classes2Init0(628);
    }

    public final String name;
    public final String value;

    public StringPairTaskE(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

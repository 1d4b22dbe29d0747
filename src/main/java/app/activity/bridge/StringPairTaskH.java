/*
 * Two-String Runnable: name first, value second, both fixed before the native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringPairTaskH implements Runnable {
    static {
        vlydsrW.classes2Init0(132);
    }

    public final String name;
    public final String value;

    public StringPairTaskH(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

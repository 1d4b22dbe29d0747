/*
 * Carries one immutable String reference, set once by the constructor, for a native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskI implements Runnable {
    static {
        vlydsrW.classes2Init0(73);
    }

    public final String value;

    public StringArgTaskI(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

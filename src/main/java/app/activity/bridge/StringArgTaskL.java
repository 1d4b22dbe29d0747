/*
 * Holds a String in a final field; run is native and has no Java body.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskL implements Runnable {
    static {
        vlydsrW.classes2Init0(841);
    }

    public final String value;

    public StringArgTaskL(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

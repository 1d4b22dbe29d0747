/*
 * Keeps the constructor's String unchanged in a public final field for native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskE implements Runnable {
    static {
        vlydsrW.classes2Init0(232);
    }

    public final String value;

    public StringArgTaskE(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

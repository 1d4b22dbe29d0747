/*
 * Stores one String once; the field is final and String immutable, so run sees the constructor's
 * value.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskC implements Runnable {
    static {
        vlydsrW.classes2Init0(299);
    }

    public final String value;

    public StringArgTaskC(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

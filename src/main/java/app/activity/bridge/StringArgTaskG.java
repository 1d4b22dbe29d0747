/*
 * Captures one String in a final field; the constructor does no checks, so null is stored.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskG implements Runnable {
    static {
        vlydsrW.classes2Init0(576);
    }

    public final String value;

    public StringArgTaskG(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

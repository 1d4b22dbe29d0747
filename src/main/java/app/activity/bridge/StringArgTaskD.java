/*
 * One final String field plus a native run; no validation happens on construction.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskD implements Runnable {
    static {
        vlydsrW.classes2Init0(715);
    }

    public final String value;

    public StringArgTaskD(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

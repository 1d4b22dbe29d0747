/*
 * One-String Runnable: the value is bound at construction and left to the native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskM implements Runnable {
    static {
        vlydsrW.classes2Init0(422);
    }

    public final String value;

    public StringArgTaskM(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * Holds one String in a final field for the native run; the constructor accepts null.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTask implements Runnable {
    static {
        vlydsrW.classes2Init0(231);
    }

    public final String value;

    public StringArgTask(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

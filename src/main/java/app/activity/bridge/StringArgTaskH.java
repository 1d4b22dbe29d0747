/*
 * Wraps a String for the native run; identical in shape to StringArgTask but with its own class
 * constant.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskH implements Runnable {
    static {
        vlydsrW.classes2Init0(773);
    }

    public final String value;

    public StringArgTaskH(String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * Stores one String for a native run; the GameSdk constructor argument is discarded, so it may be
 * null.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringArgTaskK implements Runnable {
    static {
        vlydsrW.classes2Init0(424);
    }

    public final String value;

    public StringArgTaskK(GameSdk gameSdk, String value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

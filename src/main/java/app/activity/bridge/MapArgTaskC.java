/*
 * Keeps a raw HashMap reference; the constructor accepts a null map and stores it as is.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

import java.util.HashMap;

public class MapArgTaskC implements Runnable {
    static {
        vlydsrW.classes2Init0(769);
    }

    public final HashMap params;

    public MapArgTaskC(HashMap params) {
        this.params = params;
    }

    @Override // java.lang.Runnable
    public native void run();
}

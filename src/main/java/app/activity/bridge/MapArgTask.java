/*
 * Holds one raw HashMap by reference, not copied, so entries the caller changes before run are
 * seen by it.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

import java.util.HashMap;

public class MapArgTask implements Runnable {
    static {
        vlydsrW.classes2Init0(659);
    }

    public final HashMap params;

    public MapArgTask(HashMap params) {
        this.params = params;
    }

    @Override // java.lang.Runnable
    public native void run();
}

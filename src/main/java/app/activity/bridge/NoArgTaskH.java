/*
 * Holds no data; calling run dispatches straight to its native implementation.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskH implements Runnable {
    static {
        vlydsrW.classes2Init0(222);
    }

    @Override // java.lang.Runnable
    public native void run();
}

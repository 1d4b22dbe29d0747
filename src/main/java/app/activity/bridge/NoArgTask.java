/*
 * Runnable with no state; everything it does lives in the native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTask implements Runnable {
    static {
        vlydsrW.classes2Init0(511);
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * No fields and the default constructor; behaviour comes entirely from native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskE implements Runnable {
    static {
        vlydsrW.classes2Init0(283);
    }

    @Override // java.lang.Runnable
    public native void run();
}

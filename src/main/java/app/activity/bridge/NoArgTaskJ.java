/*
 * No fields and a default constructor; run has no Java body.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskJ implements Runnable {
    static {
        vlydsrW.classes2Init0(458);
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * Empty-state Runnable; the native run supplies all of its behaviour.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskL implements Runnable {
    static {
        vlydsrW.classes2Init0(334);
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * Stateless Runnable; its static initializer and native run are its only code.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskD implements Runnable {
    static {
        vlydsrW.classes2Init0(328);
    }

    @Override // java.lang.Runnable
    public native void run();
}

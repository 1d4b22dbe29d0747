/*
 * Stateless Runnable whose only behaviour is the native run method.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskI implements Runnable {
    static {
        vlydsrW.classes2Init0(96);
    }

    @Override // java.lang.Runnable
    public native void run();
}

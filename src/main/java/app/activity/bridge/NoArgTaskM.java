/*
 * Stateless; creating it costs one object, and run executes native code.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskM implements Runnable {
    static {
        vlydsrW.classes2Init0(170);
    }

    @Override // java.lang.Runnable
    public native void run();
}

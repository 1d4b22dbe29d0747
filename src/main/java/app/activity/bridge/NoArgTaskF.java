/*
 * A field-free Runnable; all instances are interchangeable from the Java side.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskF implements Runnable {
    static {
        vlydsrW.classes2Init0(349);
    }

    @Override // java.lang.Runnable
    public native void run();
}

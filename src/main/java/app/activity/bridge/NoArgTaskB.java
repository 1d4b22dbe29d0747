/*
 * A stateless Runnable whose run body is supplied by native code.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskB implements Runnable {
    static {
        vlydsrW.classes2Init0(140);
    }

    @Override // java.lang.Runnable
    public native void run();
}

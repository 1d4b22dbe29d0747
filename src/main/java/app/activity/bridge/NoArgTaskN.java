/*
 * Field-free Runnable delegating its whole run method to native code.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskN implements Runnable {
    static {
        vlydsrW.classes2Init0(561);
    }

    @Override // java.lang.Runnable
    public native void run();
}

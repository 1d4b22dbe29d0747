/*
 * Keeps no fields; executing it invokes the native run and nothing else.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskC implements Runnable {
    static {
        vlydsrW.classes2Init0(559);
    }

    @Override // java.lang.Runnable
    public native void run();
}

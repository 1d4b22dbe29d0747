/*
 * Carries nothing; any instance can be passed where a Runnable is needed.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskK implements Runnable {
    static {
        vlydsrW.classes2Init0(41);
    }

    @Override // java.lang.Runnable
    public native void run();
}

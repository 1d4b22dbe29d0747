/*
 * Runnable with a native run; its constructor accepts a GameSdk but stores nothing, so null works
 * too.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NoArgTaskG implements Runnable {
    static {
        vlydsrW.classes2Init0(472);
    }

    public NoArgTaskG(GameSdk gameSdk) {
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * Wraps a single int in a final field, fixed at construction, for the native run method.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class IntArgTask implements Runnable {
    static {
        vlydsrW.classes2Init0(537);
    }

    public final int value;

    public IntArgTask(int value) {
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * Keeps two ints, id then type, in final fields for the native run; passing them reversed
 * compiles.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class IntPairTask implements Runnable {
    static {
        vlydsrW.classes2Init0(591);
    }

    public final int id;
    public final int type;

    public IntPairTask(int id, int type) {
        this.id = id;
        this.type = type;
    }

    @Override // java.lang.Runnable
    public native void run();
}

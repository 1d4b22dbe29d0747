/*
 * Holds an int and a raw HashMap for a native run; the map reference is kept, not copied, so later
 * changes by the caller show through.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

import java.util.HashMap;

public class IntMapTask implements Runnable {
    static {
        vlydsrW.classes2Init0(5);
    }

    public final int id;
    public final HashMap params;

    public IntMapTask(int id, HashMap params) {
        this.id = id;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * Keeps a String and three ints, in the order name, type, level, id, for the native run; swapped
 * ints compile.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringIntsTaskC implements Runnable {
    static {
        vlydsrW.classes2Init0(159);
    }

    public final int id;
    public final int level;
    public final String name;
    public final int type;

    public StringIntsTaskC(String name, int type, int level, int id) {
        this.name = name;
        this.type = type;
        this.level = level;
        this.id = id;
    }

    @Override // java.lang.Runnable
    public native void run();
}

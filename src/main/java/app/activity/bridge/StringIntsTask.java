/*
 * Captures a String and five ints in final fields for a native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringIntsTask implements Runnable {
    static {
        vlydsrW.classes2Init0(76);
    }

    public final int count;
    public final int id;
    public final int index;
    public final int level;
    public final String name;
    public final int type;

    /**
     * Order is name, count, type, level, id, index; five same-typed ints mean a swap compiles,
     * unlike StringIntsTaskB, whose ints start with type.
     */
    public StringIntsTask(String name, int count, int type, int level, int id, int index) {
        this.name = name;
        this.count = count;
        this.type = type;
        this.level = level;
        this.id = id;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public native void run();
}

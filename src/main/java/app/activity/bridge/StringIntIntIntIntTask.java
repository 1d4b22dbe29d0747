/*
 * Captures a String and four ints in final fields for a native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringIntIntIntIntTask implements Runnable {
    static {
        vlydsrW.classes2Init0(767);
    }

    public final int count;
    public final int id;
    public final int level;
    public final String name;
    public final int type;

    /**
     * Order is name, type, level, id, count; all four ints share one type, so swapping any two
     * compiles.
     */
    public StringIntIntIntIntTask(String name, int type, int level, int id, int count) {
        this.name = name;
        this.type = type;
        this.level = level;
        this.id = id;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public native void run();
}

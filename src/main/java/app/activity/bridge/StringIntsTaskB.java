/*
 * Captures a String and four ints in final fields for the native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringIntsTaskB implements Runnable {
    static {
        vlydsrW.classes2Init0(501);
    }

    public final int count;
    public final int id;
    public final int level;
    public final String name;
    public final int type;

    /**
     * Constructor order name, type, level, id, count matches StringIntIntIntIntTask exactly;
     * swapped ints compile.
     */
    public StringIntsTaskB(String name, int type, int level, int id, int count) {
        this.name = name;
        this.type = type;
        this.level = level;
        this.id = id;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public native void run();
}

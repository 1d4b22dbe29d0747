/*
 * Carries three ints and a String in final fields for a native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class IntIntIntStringTask implements Runnable {
    static {
        vlydsrW.classes2Init0(18);
    }

    public final int id;
    public final int level;
    public final String text;
    public final int type;

    /**
     * Order is id, type, level, text; swapping two of the ints compiles unnoticed.
     */
    public IntIntIntStringTask(int id, int type, int level, String text) {
        this.id = id;
        this.type = type;
        this.level = level;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public native void run();
}

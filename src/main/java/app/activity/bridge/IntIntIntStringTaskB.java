/*
 * Same fields and constructor as IntIntIntStringTask, but a separate class with its own
 * static-initializer constant and its own native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class IntIntIntStringTaskB implements Runnable {
    static {
        vlydsrW.classes2Init0(462);
    }

    public final int id;
    public final int level;
    public final String text;
    public final int type;

    /**
     * Order is id, type, level, then text.
     */
    public IntIntIntStringTaskB(int id, int type, int level, String text) {
        this.id = id;
        this.type = type;
        this.level = level;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public native void run();
}

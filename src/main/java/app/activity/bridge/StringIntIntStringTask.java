/*
 * Keeps a String, two ints and another String for the native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringIntIntStringTask implements Runnable {
    static {
        vlydsrW.classes2Init0(401);
    }

    public final int id;
    public final String name;
    public final String text;
    public final int type;

    /**
     * Order is name, id, type, text; swapping id and type compiles silently.
     */
    public StringIntIntStringTask(String name, int id, int type, String text) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public native void run();
}

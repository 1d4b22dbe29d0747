/*
 * Holds a boolean and a String in final fields, set once in the constructor, for the native run
 * method to use when executed.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class BoolStringTask implements Runnable {
    static {
        vlydsrW.classes2Init0(631);
    }

    public final boolean flag;
    public final String text;

    public BoolStringTask(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public native void run();
}

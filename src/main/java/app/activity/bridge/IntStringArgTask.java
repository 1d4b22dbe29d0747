/*
 * Pairs an int code with a String in final fields, both fixed at construction, for the native run
 * method.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class IntStringArgTask implements Runnable {
    static {
        vlydsrW.classes2Init0(205);
    }

    public final int code;
    public final String text;

    public IntStringArgTask(int code, String text) {
        this.code = code;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public native void run();
}

/*
 * Keeps two ints and a String for a native run; constructor order is type, count, text, and
 * swapping the two ints compiles.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class IntIntStringArgTask implements Runnable {
    static {
        vlydsrW.classes2Init0(326);
    }

    public final int count;
    public final String text;
    public final int type;

    public IntIntStringArgTask(int type, int count, String text) {
        this.type = type;
        this.count = count;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public native void run();
}

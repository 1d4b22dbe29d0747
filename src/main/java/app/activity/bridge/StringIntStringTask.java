/*
 * Holds a String, an int and a String in final fields for the native run, in the constructor order
 * name, count, value.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringIntStringTask implements Runnable {
    static {
        vlydsrW.classes2Init0(64);
    }

    public final int count;
    public final String name;
    public final String value;

    public StringIntStringTask(String name, int count, String value) {
        this.name = name;
        this.count = count;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}

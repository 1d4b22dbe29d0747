/*
 * Pairs a String name with an int id, both final, for a native run; a null name is accepted.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringIntTask implements Runnable {
    static {
        vlydsrW.classes2Init0(758);
    }

    public final int id;
    public final String name;

    public StringIntTask(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override // java.lang.Runnable
    public native void run();
}

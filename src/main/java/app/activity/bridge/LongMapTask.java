/*
 * Bundles an int, a String, a long, another int and a raw HashMap for a native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

import java.util.HashMap;

public class LongMapTask implements Runnable {
    static {
        vlydsrW.classes2Init0(626);
    }

    public final int id;
    public final int level;
    public final HashMap params;
    public final String text;
    public final long time;

    /**
     * The map is stored by reference, so edits made before run executes are visible to it; an int
     * passed as time widens to long.
     */
    public LongMapTask(int id, String text, long time, int level, HashMap params) {
        this.id = id;
        this.text = text;
        this.time = time;
        this.level = level;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public native void run();
}

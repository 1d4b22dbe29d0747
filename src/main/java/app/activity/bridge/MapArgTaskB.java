/*
 * Same shape as MapArgTask: one uncopied raw HashMap reference for a native run, with its own
 * class constant.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

import java.util.HashMap;

public class MapArgTaskB implements Runnable {
    static {
        vlydsrW.classes2Init0(549);
    }

    public final HashMap params;

    public MapArgTaskB(HashMap params) {
        this.params = params;
    }

    @Override // java.lang.Runnable
    public native void run();
}

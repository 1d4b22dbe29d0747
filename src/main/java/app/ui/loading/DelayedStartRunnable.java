/*
 * Runnable pairing a LoadingDrawable with an int index, both fixed in final fields by the
 * constructor so the native run sees the same pair whenever it executes.
 */
package app.ui.loading;

import android.support.util.vlydsrW;

public class DelayedStartRunnable implements Runnable {

    public final LoadingDrawable drawable;
    public final int index;

    static {
        vlydsrW.classes2Init0(97);
    }

    public DelayedStartRunnable(LoadingDrawable drawable, int index) {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public native void run();

}

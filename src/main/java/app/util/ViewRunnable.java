/*
 * Runnable holding one View in a final field, set once by the constructor, for its native run
 * method.
 */
package app.util;

import android.support.util.vlydsrW;
import android.view.View;

public class ViewRunnable implements Runnable {

    public final View view;

    static {
        vlydsrW.classes2Init0(538);
    }

    public ViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public native void run();

}

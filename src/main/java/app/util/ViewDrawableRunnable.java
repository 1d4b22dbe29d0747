/*
 * Runnable that captures a View and a Drawable in final fields at construction, so the native run
 * has the same pair however late it is posted or invoked.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.support.util.vlydsrW;
import android.view.View;

public class ViewDrawableRunnable implements Runnable {

    public final View view;
    public final Drawable drawable;

    static {
        vlydsrW.classes2Init0(597);
    }

    public ViewDrawableRunnable(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public native void run();

}

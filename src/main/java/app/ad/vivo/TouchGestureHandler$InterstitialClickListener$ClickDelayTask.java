package app.ad.vivo;

import android.support.util.vlydsrW;

/**
 * Holds one click listener, fixed at construction. When run later, it still refers to that
 * listener.
 */
public class TouchGestureHandler$InterstitialClickListener$ClickDelayTask implements Runnable {
    public final TouchGestureHandler$InterstitialClickListener listener;

    static {
        vlydsrW.classes3Init0(11);
    }

    public TouchGestureHandler$InterstitialClickListener$ClickDelayTask(TouchGestureHandler$InterstitialClickListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}

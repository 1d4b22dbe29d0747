package app.ad.vivo;

import android.support.util.vlydsrW;

/**
 * Bound to one adapter at construction. Running it later still refers to that same adapter.
 */
public class TouchGestureHandler$InterstitialAdListenerAdapter$AdListenerRunnable implements Runnable {
    public final TouchGestureHandler$InterstitialAdListenerAdapter adapter;

    static {
        vlydsrW.classes3Init0(202);
    }

    public TouchGestureHandler$InterstitialAdListenerAdapter$AdListenerRunnable(TouchGestureHandler$InterstitialAdListenerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public native void run();
}

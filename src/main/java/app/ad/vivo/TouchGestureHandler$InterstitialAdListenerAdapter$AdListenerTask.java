package app.ad.vivo;

import android.support.util.vlydsrW;

/**
 * Bound to one adapter at construction. The task reaches the handler and helper only through that
 * adapter.
 */
public class TouchGestureHandler$InterstitialAdListenerAdapter$AdListenerTask implements Runnable {
    public final TouchGestureHandler$InterstitialAdListenerAdapter adapter;

    static {
        vlydsrW.classes3Init0(129);
    }

    public TouchGestureHandler$InterstitialAdListenerAdapter$AdListenerTask(TouchGestureHandler$InterstitialAdListenerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public native void run();
}

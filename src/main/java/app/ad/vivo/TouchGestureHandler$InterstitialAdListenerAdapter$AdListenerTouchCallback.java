package app.ad.vivo;

import android.support.util.vlydsrW;
import android.view.MotionEvent;

import app.ad.view.TouchEventListener;

/**
 * Receives motion events for one adapter. The adapter reference is fixed at construction and never
 * replaced.
 */
public class TouchGestureHandler$InterstitialAdListenerAdapter$AdListenerTouchCallback implements TouchEventListener {
    public final TouchGestureHandler$InterstitialAdListenerAdapter adapter;

    static {
        vlydsrW.classes3Init0(91);
    }

    public TouchGestureHandler$InterstitialAdListenerAdapter$AdListenerTouchCallback(TouchGestureHandler$InterstitialAdListenerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public native void OOo0o0O(MotionEvent event);
}

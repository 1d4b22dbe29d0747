package app.ad.vivo;

import android.support.util.vlydsrW;

import app.sdk.callback.ResultCallback;

/**
 * The handler is fixed at construction. Holding this callback keeps that handler reachable.
 */
public class TouchGestureHandler$InterstitialStateCallback implements ResultCallback {
    public final TouchGestureHandler handler;

    static {
        vlydsrW.classes3Init0(23);
    }

    public TouchGestureHandler$InterstitialStateCallback(TouchGestureHandler gestureHandler) {
        handler = gestureHandler;
    }

    @Override
    public native void OOo0o0O(int result);
}

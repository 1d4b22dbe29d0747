package app.ad.vivo;

import android.support.util.vlydsrW;

import app.sdk.callback.ResultCallback;

/**
 * Keeps its handler for its whole life. While this callback is held, the handler cannot be
 * collected.
 */
public class TouchGestureHandler$InterstitialFrameCallback implements ResultCallback {
    public final TouchGestureHandler handler;

    static {
        vlydsrW.classes3Init0(35);
    }

    public TouchGestureHandler$InterstitialFrameCallback(TouchGestureHandler gestureHandler) {
        handler = gestureHandler;
    }

    @Override
    public native void OOo0o0O(int result);
}

package app.ad.vivo;

import android.support.util.vlydsrW;

import ads.agent.AdClickHelper;

/**
 * Captures handler and helper at construction. Running it later acts on that pair.
 */
public class TouchGestureHandler$InterstitialShowTask implements Runnable {
    public final TouchGestureHandler handler;
    public final AdClickHelper helper;

    static {
        vlydsrW.classes3Init0(167);
    }

    public TouchGestureHandler$InterstitialShowTask(TouchGestureHandler gestureHandler, AdClickHelper adHelper) {
        handler = gestureHandler;
        helper = adHelper;
    }

    @Override
    public native void run();
}

package app.ad.vivo;

import android.support.util.vlydsrW;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bound to one view at construction. onTouch also receives a view, which need not be the stored
 * one.
 */
public class TouchGestureHandler$InterstitialTouchListener implements View.OnTouchListener {
    public final TouchGestureHandler handler;
    public final View view;

    static {
        vlydsrW.classes3Init0(32);
    }

    public TouchGestureHandler$InterstitialTouchListener(TouchGestureHandler gestureHandler, View view) {
        handler = gestureHandler;
        this.view = view;
    }

    @Override
    public native boolean onTouch(View view, MotionEvent event);
}

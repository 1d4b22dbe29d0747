package app.ad.vivo;

import android.support.util.vlydsrW;
import android.view.View;

import ads.agent.AdClickHelper;

/**
 * flag is final and set per listener. Using a different value requires a new listener instance.
 */
public class TouchGestureHandler$InterstitialClickListener implements View.OnClickListener {
    public final TouchGestureHandler handler;
    public final AdClickHelper helper;
    public final boolean flag;

    static {
        vlydsrW.classes3Init0(33);
    }

    public TouchGestureHandler$InterstitialClickListener(TouchGestureHandler gestureHandler, AdClickHelper adHelper, boolean flag) {
        handler = gestureHandler;
        helper = adHelper;
        this.flag = flag;
    }

    @Override
    public native void onClick(View view);
}

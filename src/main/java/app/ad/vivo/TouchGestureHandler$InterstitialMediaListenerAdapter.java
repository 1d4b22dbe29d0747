package app.ad.vivo;

import android.support.util.vlydsrW;

import ads.agent.AdClickHelper;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Receives video playback events for one handler and helper pair. Both are fixed at construction
 * and never replaced.
 */
public class TouchGestureHandler$InterstitialMediaListenerAdapter implements MediaListener {
    public final TouchGestureHandler handler;
    public final AdClickHelper helper;

    static {
        vlydsrW.classes3Init0(5);
    }

    /**
     * Arguments are stored as given, with no null check.
     */
    public TouchGestureHandler$InterstitialMediaListenerAdapter(TouchGestureHandler gestureHandler, AdClickHelper adHelper) {
        handler = gestureHandler;
        helper = adHelper;
    }

    @Override
    public native void onVideoCached();

    @Override
    public native void onVideoError(VivoAdError error);

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoStart();
}

package app.ad.vivo;

import android.support.util.vlydsrW;

import ads.agent.AdClickHelper;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Pairs one handler with one AdClickHelper so every SDK callback for this listener reaches the
 * same state. Both are fixed at construction.
 */
public class TouchGestureHandler$InterstitialAdListenerAdapter implements UnifiedVivoInterstitialAdListener {
    public final TouchGestureHandler handler;
    public final AdClickHelper helper;

    static {
        vlydsrW.classes3Init0(126);
    }

    /**
     * Neither argument is checked. A null is stored as is.
     */
    public TouchGestureHandler$InterstitialAdListenerAdapter(TouchGestureHandler gestureHandler, AdClickHelper adHelper) {
        handler = gestureHandler;
        helper = adHelper;
    }

    @Override
    public native void onAdReady();

    @Override
    public native void onAdShow();

    @Override
    public native void onAdFailed(VivoAdError error);

    @Override
    public native void onAdClose();

    @Override
    public native void onAdClick();
}

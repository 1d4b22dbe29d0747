package app.ad.vivo;

import android.support.util.vlydsrW;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import ads.agent.AdClickHelper;
import ads.agent.AdViewHost;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

/**
 * Per-ad touch and display state for vivo interstitials. The static helpers below forward to
 * instance methods and need a non-null handler, or they throw NullPointerException.
 */
public class TouchGestureHandler {

    /**
     * Keyed by int. This is the same instance that getInterstitialAds returns, so changes made
     * through that result land here.
     */
    public SparseArray<UnifiedVivoInterstitialAd> interstitialAds = new SparseArray<>();
    /**
     * Initial state: canShow and active are true, clicked is false, and the start point is 0,0
     * until a setter runs.
     */
    public boolean canShow = true;
    public float startX = 0;
    public float startY = 0;
    public boolean active = true;
    public boolean clicked = false;

    static {
        // Runs once, when the class is first initialized, before any native method here can be
        // called.
        vlydsrW.classes3Init0(55);
    }

    public static void recycle(TouchGestureHandler handler) {
        handler.ooO0OOO0();
    }

    public static void attachAd(TouchGestureHandler handler, AdClickHelper helper) {
        handler.ooOOOo0(helper);
    }

    public static void detachAd(TouchGestureHandler handler, AdClickHelper helper) {
        handler.Oo0OO(helper);
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression. setStartY,
     * setCanShow and setClicked follow the same rule.
     */
    public static float setStartX(TouchGestureHandler handler, float value) {
        handler.startX = value;
        return value;
    }

    public static String buildAdTag(TouchGestureHandler handler, UnifiedVivoInterstitialAd ad, boolean layoutState, AdClickHelper helper) {
        return handler.o0o0OOO0(ad, layoutState, helper);
    }

    public static void handleTouchEvent(TouchGestureHandler handler, AdClickHelper helper, MotionEvent event, boolean fromSDK) {
        handler.Oooo0o0(helper, event, fromSDK);
    }

    public static boolean checkAdLoaded(TouchGestureHandler handler, AdClickHelper helper) {
        return handler.O0o0o0o0(helper);
    }

    public static void updateLayoutState(TouchGestureHandler handler, boolean layoutState, boolean forceUpdate) {
        handler.O0O0o0(layoutState, forceUpdate);
    }

    public native void O0OOO0OO(AdClickHelper adHelper, AdViewHost adViewHost);

    public native void O0OOooO0(AdClickHelper adHelper);

    public final native void o0OO(boolean enabled);

    public final native void o0OOoo0(boolean visible);

    public native void Ooooo0(AdClickHelper adHelper);

    public native void o0o0oo0(AdClickHelper adHelper);

    public final native void oO0O0o0();

    public final native void ooO0OOO0();

    public final native void ooOOOo0(AdClickHelper adHelper);

    public final native String o0o0OOO0(UnifiedVivoInterstitialAd ad, boolean layoutState, AdClickHelper adHelper);

    public final native void oooOoo(View view, float x, float y, boolean fromSDK);

    public final native void Oooo0o0(AdClickHelper adHelper, MotionEvent event, boolean fromSDK);

    public final native boolean O0o0o0o0(AdClickHelper adHelper);

    public static float setStartY(TouchGestureHandler handler, float value) {
        handler.startY = value;
        return value;
    }

    public final native void Oo0OO(AdClickHelper adHelper);

    public final native void O0O0o0(boolean layoutState, boolean forceUpdate);

    public static void trackAdEvent(TouchGestureHandler handler, boolean trackEvent, String adId, String code, String message) {
        handler.OoooO0(trackEvent, adId, code, message);
    }

    public static float getStartX(TouchGestureHandler handler) {
        return handler.startX;
    }

    public static float getStartY(TouchGestureHandler handler) {
        return handler.startY;
    }

    public static boolean getCanShow(TouchGestureHandler handler) {
        return handler.canShow;
    }

    public static boolean setCanShow(TouchGestureHandler handler, boolean value) {
        handler.canShow = value;
        return value;
    }

    public final native boolean O0O0o0OO(AdClickHelper adHelper, boolean fromSDK);

    public static boolean checkAdReady(TouchGestureHandler handler, AdClickHelper helper, boolean fromSDK) {
        return handler.O0O0o0OO(helper, fromSDK);
    }

    public static boolean setClicked(TouchGestureHandler handler, boolean value) {
        handler.clicked = value;
        return value;
    }

    public static boolean isClicked(TouchGestureHandler handler) {
        return handler.clicked;
    }

    public static void finishAd(TouchGestureHandler handler) {
        handler.oO0O0o0();
    }

    public final native void OoooO0(boolean trackEvent, String adId, String code, String message);

    /**
     * Returns the live array, not a copy. The raw type drops the element type, so callers must
     * cast entries.
     */
    public static SparseArray getInterstitialAds(TouchGestureHandler handler) {
        return handler.interstitialAds;
    }

}

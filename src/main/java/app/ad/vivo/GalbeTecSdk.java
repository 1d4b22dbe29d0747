/*
 * Holds one helper per ad format (icon, native, native express, interstitial, splash, reward
 * video), plus the pending splash request and a map of requests keyed by string. Every entry point
 * is native. The static accessors let other classes in the package read the splash request, the
 * splash manager, the native express helper and the request map, and replace the splash request.
 */
package app.ad.vivo;

import android.support.util.vlydsrW;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

import ads.agent.AdClickHelper;
import ads.agent.AdViewHost;
import ads.agent.NativeConfig;
import app.util.crypto.StringDecryptor;

public class GalbeTecSdk {

    public static String TAG;
    private final int RESUME = 1;

    private VivoAgent mVivoAgent;
    private IconAdAgent mVivoIconAgent;
    private NativeAdAgent mVivoNativeAgent;
    private NativeExpressAdHelper mVivoNativeMAgent;

    private InterstitialAdHolder mVivoPlaqueAgent;
    private SplashAdManager mVivoSplashAgent;
    private RewardVideoController mVivoVideoAgent;
    private AdClickHelper splashParam;

    private boolean isFirstSplash = true;

    private static GalbeTecSdk mInstance;

    private Map<String, AdClickHelper> adParamMap = new HashMap<>();

    public GalbeTecSdk() {
    }

    static {
        // Runs once, when the class is initialized, before TAG gets its value and before any
        // method below can be called.
        vlydsrW.classes3Init0(95);
        // TAG is built at class load from a byte array and a key by StringDecryptor rather than
        // written as a literal.
        TAG = StringDecryptor.ByteDecoder.decode(new byte[]{-115, -28, -110, -3, -68, -40, -107, -12, -102, -5, -100, -7, -117}, 219);
    }

    public static AdClickHelper access$000(GalbeTecSdk sdk) {
        return sdk.splashParam;
    }

    /**
     * Returns the value it stores, so a caller can set the splash request and use it in one
     * expression.
     */
    public static AdClickHelper access$002(GalbeTecSdk sdk, AdClickHelper splashParam) {
        sdk.splashParam = splashParam;
        return splashParam;
    }

    public static SplashAdManager access$100(GalbeTecSdk sdk) {
        return sdk.mVivoSplashAgent;
    }

    public static NativeExpressAdHelper access$200(GalbeTecSdk sdk) {
        return sdk.mVivoNativeMAgent;
    }

    /**
     * Hands out the live map, not a copy, so callers share its entries with this instance; HashMap
     * itself is not synchronized.
     */
    public static Map access$300(GalbeTecSdk sdk) {
        return sdk.adParamMap;
    }

    public static native GalbeTecSdk getInstance();

    public native void openSplash(String width, String height, final String adPostId, String strategyId);

    public native void openSplash(AdClickHelper param,final String tableName);

    public native boolean init();

    public native void initSDK(NativeConfig config);

    public native void openAD(AdClickHelper param, AdViewHost adViewHost);

    public native void loadAD(AdClickHelper param);

    public native void closeAD(AdClickHelper param);

    public native void clearTimeOutAd(AdClickHelper param);

    public native void dispatchTouchEvent(MotionEvent event);

    public native boolean onBackPressed();

    public native void onResume();

    public native void onPause();

    public native void onDestroy();
}

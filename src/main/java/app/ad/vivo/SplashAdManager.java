package app.ad.vivo;

import android.app.Activity;
import android.support.util.vlydsrW;
import android.util.SparseArray;
import android.view.View;

import ads.agent.AdClickHelper;
import ads.agent.AdViewHost;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

/**
 * VIVO splash ad manager.
 */
public class SplashAdManager {

    private static final String TAG = null;

    private UnifiedVivoSplashAd vivoSplashAd;

    private View mAdView;
    /**
     * Created with the manager and handed out live by getAdViewArray, so callers share this
     * instance.
     */
    private SparseArray<View> mAdViewArray = new SparseArray<>();

    private boolean isFirstTime = true;

    static {
        vlydsrW.classes3Init0(56);
    }

    /**
     * Only route from outside this class to the private fetchSplashAD. Arguments pass through
     * unchanged.
     */
    public static void fetchSplash(SplashAdManager manager, Activity activity, String slotId, AdClickHelper helper,
            AdViewHost host) {
        manager.fetchSplashAD(activity, slotId, helper, host);
    }

    /**
     * Only route from outside this class to the private closeAd.
     */
    public static void closeSplash(SplashAdManager manager, String slotId, AdClickHelper helper) {
        manager.closeAd(slotId, helper);
    }

    public static SparseArray getAdViewArray(SplashAdManager manager) {
        return manager.mAdViewArray;
    }

    /**
     * Stores the view as given, null included, and returns it.
     */
    public static View setAdView(SplashAdManager manager, View mAdView) {
        manager.mAdView = mAdView;
        return mAdView;
    }

    public native void onResume();

    public native void onPause();

    public native void loadSplash(String slotId, AdClickHelper helper, AdViewHost host);

    public native void openSplash(AdClickHelper helper, AdViewHost host);

    public native void clearTimeOutAd(AdClickHelper helper);

    private native void fetchSplashAD(Activity activity, final String slotId, final AdClickHelper helper, AdViewHost host);

    private native void openAd(View ad, final AdClickHelper helper, AdViewHost host);

    private native void closeAd(String slotId, AdClickHelper helper);
}

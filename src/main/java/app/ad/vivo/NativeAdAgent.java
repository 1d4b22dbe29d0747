/*
 * Manages native ads by holding loaded NativeAdView objects and their Views in two SparseArrays,
 * per-message requests in a third, and the current Activity. The constructor registers an
 * anonymous activity lifecycle listener on the application, so each agent adds its own listener.
 * The static accessors pass the current activity, both view arrays and the private registerView to
 * other code in the package.
 */
package app.ad.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.vlydsrW;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.view.NativeVideoView;

import java.util.List;

import ad.view.NativeAdView;
import ads.agent.AdClickHelper;
import app.cache.sdk.SdkManager;

public class NativeAdAgent {

    private static final String TAG = null;



    /**
     * Keyed by int and created in the constructor, so it is non-null from construction on, as is
     * mNativeViews.
     */
    private SparseArray<NativeAdView> mNativeBeans;
    private SparseArray<View> mNativeViews;

    private boolean isFirstTime=true;

    private int plaqueWidth = -1;
    private NativeVideoView tVideoView;
    private SparseArray<AdClickHelper> msgParams=new SparseArray<>();
    private Activity currentActivity;

    public boolean isQQVideo;

    static {
        vlydsrW.classes3Init0(112);
    }

    public NativeAdAgent() {
        mNativeBeans = new SparseArray<>();
        mNativeViews = new SparseArray<>();
        // SdkManager must already return an Application here; if getApplication() returns null,
        // the constructor throws NullPointerException. Two agents mean two listeners, each
        // receiving every activity event.
        SdkManager.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            static {
                vlydsrW.classes3Init0(38);
            }

            @Override
            public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

            @Override
            public native void onActivityStarted(Activity activity);

            @Override
            public native void onActivityResumed(Activity activity);

            @Override
            public native void onActivityPaused(Activity activity);

            @Override
            public native void onActivityStopped(Activity activity);

            @Override
            public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

            @Override
            public native void onActivityDestroyed(Activity activity);
        });
    }

    /**
     * Returns null until currentActivity has been set, since the field starts unassigned.
     */
    public static Activity access$000(NativeAdAgent agent) {
        return agent.currentActivity;
    }

    public static SparseArray access$100(NativeAdAgent agent) {
        return agent.mNativeViews;
    }

    public static SparseArray access$200(NativeAdAgent agent) {
        return agent.mNativeBeans;
    }

    /**
     * Forwards to the private registerView so code outside the class can call it; the raw List
     * argument is passed through without an element type check.
     */
    public static void access$300(NativeAdAgent agent, ViewGroup container, List interactionViewList,
            AdClickHelper adParam, ViewGroup.LayoutParams layoutParams, NativeAdView adView) {
        agent.registerView(container, interactionViewList, adParam, layoutParams, adView);
    }

    private native void registerView(ViewGroup container, List<View> interactionViewList, AdClickHelper adParam, ViewGroup.LayoutParams layoutParams,NativeAdView adView);

    public native void closeMsg(AdClickHelper adParam);

    public native void loadNativeAD(AdClickHelper params);

    public native void onPause();

    public native void onResume();

    public native void clearTimeOutAd(AdClickHelper adParam);

    public native void loadAD(AdClickHelper adParam);

    public native void onDestroy();
}

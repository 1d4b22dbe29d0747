/*
 * Player listener bound to one NativeAdLoadListener and one NativeAdView. When registerAd is
 * called with ad data, the interactive views and layout parameters, the native handler has both
 * objects at hand.
 */
package app.ad.vivo;

import android.support.util.vlydsrW;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import ad.view.NativeAdData;
import ad.view.NativeAdInfo;
import ad.view.NativeAdView;

public class NativeViewRegistrar implements NativeAdInfo.PlayerListener {

    public final NativeAdLoadListener loadListener;

    public final NativeAdView adView;

    static {
        vlydsrW.classes3Init0(170);
    }

    public NativeViewRegistrar(NativeAdLoadListener loadListener, NativeAdView adView) {
        this.loadListener = loadListener;
        this.adView = adView;
    }

    @Override
    public native void registerAd(NativeAdData adData, List<View> interactionViewList, FrameLayout.LayoutParams layoutParams);
}

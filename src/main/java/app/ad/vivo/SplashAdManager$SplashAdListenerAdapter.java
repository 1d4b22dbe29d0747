package app.ad.vivo;

import android.support.util.vlydsrW;
import android.view.View;

import ads.agent.AdClickHelper;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * manager, helper and slotId are fixed at construction. Every callback on this adapter refers to
 * the slot it was created with.
 */
public class SplashAdManager$SplashAdListenerAdapter implements UnifiedVivoSplashAdListener {
    public final SplashAdManager manager;
    public final AdClickHelper helper;
    public final String slotId;

    static {
        vlydsrW.classes3Init0(25);
    }

    public SplashAdManager$SplashAdListenerAdapter(SplashAdManager manager, AdClickHelper helper, String slotId) {
        this.manager = manager;
        this.helper = helper;
        this.slotId = slotId;
    }

    @Override
    public native void onAdFailed(VivoAdError error);

    @Override
    public native void onAdReady(View view);

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClick();

    @Override
    public native void onAdSkip();

    @Override
    public native void onAdTimeOver();
}

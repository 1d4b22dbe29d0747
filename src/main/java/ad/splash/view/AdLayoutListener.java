/*
 * Global layout listener bound to one AdBannerView; its native onGlobalLayout runs whenever the
 * layout of the observed view tree changes while the listener is registered.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.ViewTreeObserver;

public class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    static {
        vlydsrW.classes2Init0(66);
    }

    public final AdBannerView bannerView;

    public AdLayoutListener(AdBannerView view) {
        bannerView = view;
    }

    @Override
    public native void onGlobalLayout();
}

/*
 * Click listener holding a fixed AdBannerView reference passed in at construction; clicks go to
 * its native onClick.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public class AdViewClickListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(543);
    }

    public final AdBannerView bannerView;

    public AdViewClickListener(AdBannerView view) {
        bannerView = view;
    }

    @Override
    public native void onClick(View v);
}

/*
 * Click listener that takes an AdBannerView but stores no field for it; onClick is native.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public class AdEmptyClickListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(578);
    }

    public AdEmptyClickListener(AdBannerView view) {}

    @Override
    public native void onClick(View v);
}

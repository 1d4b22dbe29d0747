/*
 * Click listener that accepts an AdDetailView but keeps no field for it; onClick is native.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public class AdDetailEmptyClickListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(196);
    }

    public AdDetailEmptyClickListener(AdDetailView view) {}

    @Override
    public native void onClick(View v);
}

/*
 * Click listener bound to one AdActionView at construction; onClick is native, and the final view
 * reference stays fixed for the listener's lifetime.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public class AdActionClickListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(449);
    }

    public final AdActionView actionView;

    public AdActionClickListener(AdActionView view) {
        actionView = view;
    }

    @Override
    public native void onClick(View v);
}

/*
 * Click listener that holds one AdActionView and hands each click to its native onClick
 * implementation; it keeps no other state.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public final class ActionViewClickListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(366);
    }

    public final AdActionView actionView;

    public ActionViewClickListener(AdActionView view) {
        actionView = view;
    }

    @Override
    public final native void onClick(View v);
}

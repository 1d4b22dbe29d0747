/*
 * Final click listener holding one AdDetailView from its constructor; onClick is native and cannot
 * be overridden because the class is final.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public final class DetailViewClickListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(820);
    }

    public final AdDetailView detailView;

    public DetailViewClickListener(AdDetailView view) {
        detailView = view;
    }

    @Override
    public final native void onClick(View v);
}

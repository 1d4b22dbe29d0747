/*
 * Final click listener bound to one AdDetailView at construction, with its onClick implemented
 * natively.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public final class HeaderClickListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(80);
    }

    public final AdDetailView detailView;

    public HeaderClickListener(AdDetailView view) {
        detailView = view;
    }

    @Override
    public final native void onClick(View v);
}

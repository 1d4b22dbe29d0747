/*
 * Click listener tied to a single AdDetailView passed in at construction; its onClick is native
 * and the reference is final.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public class AdDetailClickListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(294);
    }

    public final AdDetailView detailView;

    public AdDetailClickListener(AdDetailView view) {
        detailView = view;
    }

    @Override
    public native void onClick(View v);
}

/*
 * Final click listener that keeps one AdDetailView from its constructor and handles clicks in
 * native code.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public final class ViewActionListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(394);
    }

    public final AdDetailView detailView;

    public ViewActionListener(AdDetailView view) {
        detailView = view;
    }

    @Override
    public final native void onClick(View v);
}

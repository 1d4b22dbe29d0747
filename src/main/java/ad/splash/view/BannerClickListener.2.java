package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public final class BannerClickListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(820);
    }

    public final AdDetailView detailView;

    public BannerClickListener(AdDetailView view) {
        detailView = view;
    }

    @Override
    public final native void onClick(View v);
}

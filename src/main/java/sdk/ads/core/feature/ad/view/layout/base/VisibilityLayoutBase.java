package sdk.ads.core.feature.ad.view.layout.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame layout whose visibility changes subclasses receive through a public onVisibilityChanged.
 */
public class VisibilityLayoutBase extends FrameLayout {

    public VisibilityLayoutBase(Context context) {
        super(context);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }
}

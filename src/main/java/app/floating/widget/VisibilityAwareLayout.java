/*
 * Passes visibility changes from the base layout on to one optional BaseWidget; if none is set,
 * the changes are dropped.
 */
package app.floating.widget;

import android.content.Context;
import android.view.View;
import app.ui.view.base.BaseWidget;
import sdk.ads.core.feature.ad.view.layout.base.VisibilityLayoutBase;

public class VisibilityAwareLayout extends VisibilityLayoutBase {
    private BaseWidget listener;

    public VisibilityAwareLayout(Context context) {
        super(context);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (listener != null) listener.notifyVisibilityChanged(changedView, visibility);
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setVisibilityListener(BaseWidget v) {
        this.listener = v;
    }
}

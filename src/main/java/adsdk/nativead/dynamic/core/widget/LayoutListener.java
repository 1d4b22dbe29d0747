package adsdk.nativead.dynamic.core.widget;

import app.gesture.touch.ParamSet;
import app.ui.view.base.BaseWidget;

/**
 * Listener an ad view user sets for the gestures of its widgets: begin on touch down, apply when a
 * gesture fires (its result is the handled flag), end when the touch ends.
 */
public interface LayoutListener {
    void onBegin(BaseWidget container, ParamSet args);

    boolean onApply(BaseWidget container, ParamSet args);

    void onEnd(BaseWidget container, ParamSet args);
}

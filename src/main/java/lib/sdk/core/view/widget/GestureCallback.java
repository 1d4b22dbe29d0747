package lib.sdk.core.view.widget;

import app.gesture.touch.ParamSet;
import app.ui.view.base.BaseWidget;

/**
 * Receives the gestures of a widget: start on touch down, triggered when a gesture resolves (true
 * when it was handled), end when the touch ends.
 */
public interface GestureCallback {
    void onGestureStart(BaseWidget widget, ParamSet params);

    boolean onGestureTriggered(BaseWidget widget, ParamSet params);

    void onGestureEnd(BaseWidget widget, ParamSet params);
}

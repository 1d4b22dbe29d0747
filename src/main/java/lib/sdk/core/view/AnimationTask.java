package lib.sdk.core.view;

import app.gesture.touch.ParamSet;
import app.ui.view.base.BaseWidget;
import lib.sdk.core.view.widget.GestureCallback;

/**
 * A gesture driven by the ad context rather than by touches (types 5 and 8): bound to a widget and
 * its parameters, it reports to the callback once started.
 */
public interface AnimationTask {
    void bind(BaseWidget widget, ParamSet params, GestureCallback callback);

    void start();
}

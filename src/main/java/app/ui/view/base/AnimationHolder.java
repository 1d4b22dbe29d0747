package app.ui.view.base;

import lib.sdk.core.view.widget.GestureCallback;

/**
 * Receiver of a widget's gesture events; BaseWidget.LayoutHolder is the form widgets hold.
 */
public interface AnimationHolder extends GestureCallback {
}

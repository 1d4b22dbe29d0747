/*
 * Animatable integer property named borderWidth: reads always return 0, and each animated value is
 * forwarded to the widget's onNodeStateChanged.
 */
package ui.animation.property;

import android.util.Property;

import app.ui.view.base.BaseWidget;

public class BorderWidthProperty extends PendingAnimator.ViewAnimation {
    public final Property<BaseWidget, Integer> borderWidthProperty = new Property<BaseWidget, Integer>(Integer.class, "borderWidth") {
        @Override
        public Integer get(BaseWidget baseWidget) {
            return 0;
        }

        @Override
        public void set(BaseWidget baseWidget, Integer width) {
            baseWidget.onNodeStateChanged(width);
        }
    };
}

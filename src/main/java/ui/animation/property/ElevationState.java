package ui.animation.property;

import android.util.Property;

import app.ui.view.base.BaseWidget;

/**
 * Type 11: the widget's elevation (key "45"), which orders gesture hit-testing.
 */
public class ElevationState extends PendingAnimator.ViewAnimation {
    public final Property<BaseWidget, Integer> elevationProperty = new Property<BaseWidget, Integer>(Integer.class, "elevation") {
        @Override
        public Integer get(BaseWidget baseWidget) {
            return baseWidget.getElevation();
        }

        @Override
        public void set(BaseWidget baseWidget, Integer elevation) {
            baseWidget.elevation = elevation;
        }
    };
}

package ui.animation.property;

import android.util.Property;
import android.view.View;

import app.ui.view.base.BaseWidget;

/**
 * Type 7: the widget's scale, the same factor on both axes.
 */
public class ScaleState extends PendingAnimator.ViewAnimation {
    public final Property<BaseWidget, Float> scaleProperty = new Property<BaseWidget, Float>(Float.class, "scale") {
        @Override
        public Float get(BaseWidget baseWidget) {
            View view = baseWidget.getView();
            if (view == null) {
                return 1.0f;
            }
            return view.getScaleX();
        }

        @Override
        public void set(BaseWidget baseWidget, Float aFloat) {
            baseWidget.setScale(aFloat, aFloat);
        }
    };
}

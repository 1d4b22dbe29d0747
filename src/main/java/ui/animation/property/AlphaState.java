package ui.animation.property;

import android.util.Property;
import android.view.View;

import app.ui.view.base.BaseWidget;

/**
 * Type 3: the widget's alpha.
 */
public class AlphaState extends PendingAnimator.ViewAnimation {
    public final Property<BaseWidget, Float> alphaProperty = new Property<BaseWidget, Float>(Float.class, "alpha") {
        @Override
        public Float get(BaseWidget baseWidget) {
            View view = baseWidget.getView();
            // Without a view the widget reads as fully opaque.
            if (view == null) {
                return 1.0f;
            }
            return view.getAlpha();
        }

        @Override
        public void set(BaseWidget baseWidget, Float aFloat) {
            baseWidget.setAlpha(aFloat);
        }
    };
}

/*
 * Two float properties animating a widget's horizontal and vertical translation. Getters read the
 * view's current offset, or return 0 when the widget has no view. Setters call the widget's
 * setTranslation with the animated axis and null for the other, so each property drives one axis
 * through the same widget method.
 */
package ui.animation.property;

import android.util.Property;
import android.view.View;

import app.ui.view.base.BaseWidget;

public class TranslationProperties extends PendingAnimator.ViewAnimation {
    public final Property<BaseWidget, Float> translationXProperty = new Property<BaseWidget, Float>(Float.class, "translationX") {
        @Override
        public Float get(BaseWidget baseWidget) {
            View view = baseWidget.getView();
            if (view == null) {
                return 0.0f;
            }
            return view.getTranslationX();
        }

        @Override
        public void set(BaseWidget baseWidget, Float aFloat) {
            baseWidget.setTranslation(aFloat, null);
        }
    };

    public final Property<BaseWidget, Float> translationYProperty = new Property<BaseWidget, Float>(Float.class, "translationY") {
        @Override
        public Float get(BaseWidget baseWidget) {
            View view = baseWidget.getView();
            if (view == null) {
                return 0.0f;
            }
            return view.getTranslationY();
        }

        @Override
        public void set(BaseWidget baseWidget, Float aFloat) {
            baseWidget.setTranslation(null, aFloat);
        }
    };
}

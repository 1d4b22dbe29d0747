/*
 * Float properties for a widget's rotation around the z, x and y axes, shared as static singletons
 * and wrapped per instance by passing one to the constructor. Each getter reads the current angle
 * in degrees from the widget's view and returns 0 when there is no view. Each setter hands the
 * value to the matching widget setter rather than to the view. The manager registers three
 * instances, one per static property, so this one class serves three animation types.
 */
package ui.animation.property;

import android.util.Property;
import android.view.View;

import app.ui.view.base.BaseWidget;

public class RotationProperties extends PendingAnimator.ViewAnimation {
    public static final Property<BaseWidget, Float> rotationProperty = new Property<BaseWidget, Float>(Float.class, "rotation") {
        @Override
        public Float get(BaseWidget baseWidget) {
            View view = baseWidget.getView();
            // A widget without a view reads as unrotated.
            if (view == null) {
                return 0.0f;
            }
            return view.getRotation();
        }

        @Override
        public void set(BaseWidget baseWidget, Float aFloat) {
            baseWidget.setRotation(aFloat);
        }
    };

    public static final Property<BaseWidget, Float> rotationXProperty = new Property<BaseWidget, Float>(Float.class, "rotationX") {
        @Override
        public Float get(BaseWidget baseWidget) {
            View view = baseWidget.getView();
            if (view == null) {
                return 0.0f;
            }
            return view.getRotationX();
        }

        @Override
        public void set(BaseWidget baseWidget, Float aFloat) {
            baseWidget.setRotationX(aFloat);
        }
    };

    public static final Property<BaseWidget, Float> rotationYProperty = new Property<BaseWidget, Float>(Float.class, "rotationY") {
        @Override
        public Float get(BaseWidget baseWidget) {
            View view = baseWidget.getView();
            if (view == null) {
                return 0.0f;
            }
            return view.getRotationY();
        }

        @Override
        public void set(BaseWidget baseWidget, Float aFloat) {
            baseWidget.setRotationY(aFloat);
        }
    };

    /**
     * Which of the three static properties this instance animates; it is fixed at construction.
     */
    public final Property<BaseWidget, Float> property;

    public RotationProperties(Property<BaseWidget, Float> property) {
        this.property = property;
    }
}

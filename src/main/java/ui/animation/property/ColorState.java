/*
 * Holds an integer color Property for a widget; the two nested subclasses supply fixed properties
 * for background and border color. Background reads come from the view's ColorDrawable and fall
 * back to 0 when the view is missing or its background is another kind of drawable. Border reads
 * always return 0. Writes go to the widget, through onFlagsChanged for background and
 * onInvalidateState for border, so the widget decides how the color is applied.
 */
package ui.animation.property;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;

import app.ui.view.base.BaseWidget;

public class ColorState extends PendingAnimator.ViewAnimation {
    public final Property<BaseWidget, Integer> colorProperty;

    public ColorState(Property<BaseWidget, Integer> colorProperty) {
        this.colorProperty = colorProperty;
    }

    public static class BackgroundColorState extends ColorState {
        public BackgroundColorState() {
            super(new Property<BaseWidget, Integer>(Integer.class, "backgroundColor") {
                @Override
                public Integer get(BaseWidget baseWidget) {
                    View view = baseWidget.getView();
                    if (view == null) {
                        return 0;
                    }
                    Drawable background = view.getBackground();
                    // Gradients, images or no background at all all yield 0, which in ARGB is
                    // transparent black.
                    if (!(background instanceof ColorDrawable)) {
                        return 0;
                    }
                    return ((ColorDrawable) background).getColor();
                }

                @Override
                public void set(BaseWidget baseWidget, Integer backgroundColor) {
                    baseWidget.onFlagsChanged(backgroundColor);
                }
            });
        }
    }

    public static class BorderColorState extends ColorState {
        public BorderColorState() {
            super(new Property<BaseWidget, Integer>(Integer.class, "borderColor") {
                @Override
                public Integer get(BaseWidget baseWidget) {
                    return 0;
                }

                @Override
                public void set(BaseWidget baseWidget, Integer borderColor) {
                    baseWidget.onInvalidateState(borderColor);
                }
            });
        }
    }
}

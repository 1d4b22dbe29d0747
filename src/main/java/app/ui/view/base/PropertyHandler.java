package app.ui.view.base;

import app.ui.view.core.base.PaddingSpec;
import rules.value.ValueSource;

/**
 * The last handler BaseWidget.applyProperty asks, after the widget's own keys and the layout spec.
 * It holds the widget's padding; the keyed properties it once claimed were lost with this class,
 * so it claims none and padding is set through setPadding.
 */
public class PropertyHandler extends PaddingSpec {
    public boolean apply(String key, ValueSource value) {
        return false;
    }
}

/*
 * Abstract BaseWidget parameterised with SizeConstraintsApplier and SpanSafeTextView, adding no
 * members of its own.
 */
package ui.view.style;

import rules.value.ValueSource;
import app.ui.view.base.BaseWidget;

public abstract class ViewSizeRule extends BaseWidget<SizeConstraintsApplier, SpanSafeTextView> {
}

/*
 * Copies size limits from the parent's LayoutSpec onto the text view before the base layout
 * parameters are applied.
 */
package ui.view.style;

import app.ui.view.base.LayoutSpec;
import app.layout.core.ViewLayout;

public class SizeConstraintsApplier extends ViewLayout<SpanSafeTextView> {
  @Override
  public void applyParams() {
    final LayoutSpec layout = parent.getActionHandler();

    // Limits apply only when the spec is constrained; a zero or negative limit is skipped, leaving
    // the view's own setting.
    if (layout.isConstrained()) {
      final int maxWidth = layout.getMaxWidth();

      if (maxWidth > 0) {
        view.setMaxWidth(maxWidth);
      }

      final int minWidth = layout.getMinWidth();

      if (minWidth > 0) {
        view.setMinWidth(minWidth);
      }

      final int minHeight = layout.getMinHeight();

      if (minHeight > 0) {
        view.setMinHeight(minHeight);
      }

      final int maxHeight = layout.getMaxHeight();

      if (maxHeight > 0) {
        view.setMaxHeight(maxHeight);
      }
    }

    // Runs after the limits are set on the view.
    super.applyParams();
  }
}

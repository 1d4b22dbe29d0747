/*
 * Concrete ViewSizeRule with no added behaviour, plus a StateChecker implementation that adds no
 * members.
 */
package ui.view.style;

import app.ui.view.base.BaseWidget;

public class DefaultViewSizeRule extends ViewSizeRule {
  public static class DefaultCallback implements BaseWidget.StateChecker {}
}

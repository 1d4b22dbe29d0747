/*
 * Empty implementation of BaseWidget.StateChecker with no members of its own.
 */
package widget.frame.linear;

import app.ui.view.base.BaseWidget;

public class LinearFrameCallback implements BaseWidget.StateChecker {

}

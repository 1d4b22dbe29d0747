/*
 * Empty implementation of BaseWidget.StateChecker with no members of its own.
 */
package widget.frame.gif;

import app.ui.view.base.BaseWidget;

public class GifCallback implements BaseWidget.StateChecker {

}

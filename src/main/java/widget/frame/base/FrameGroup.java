/*
 * FrameGroup extends BaseFrame and nests an empty StateChecker implementation.
 */
package widget.frame.base;

import app.ui.view.base.BaseWidget;

public class FrameGroup extends BaseFrame {

    public static class FrameGroupCallback implements BaseWidget.StateChecker {

    }
}

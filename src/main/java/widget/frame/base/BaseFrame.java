/*
 * Abstract ContainerLayout typed on FrameView and its ViewLayout wrappers, with no members.
 */
package widget.frame.base;

import app.layout.core.ContainerLayout;
import app.layout.core.ViewLayout;

public abstract class BaseFrame extends ContainerLayout<ViewLayout<FrameView>, FrameView> {
    
}

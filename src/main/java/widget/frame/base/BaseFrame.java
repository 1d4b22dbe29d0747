package widget.frame.base;

import app.layout.core.ContainerLayout;

/**
 * Container layout whose view type is FrameView; declares no members of its own.
 */
public abstract class BaseFrame extends ContainerLayout<Object, FrameView> {
    
}

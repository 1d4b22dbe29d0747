package app.ui.view.base;

import android.view.ViewGroup;

/**
 * Margin layout params taken from a widget's resolved size rules; containers wrap them in their
 * own param type.
 */
public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public ChildLayoutParams(LayoutSpec spec) {
        super(spec.getWidth(), spec.getHeight());
        setMargins(spec.getLeftMargin(), spec.getTopMargin(), spec.getRightMargin(), spec.getBottomMargin());
    }
}

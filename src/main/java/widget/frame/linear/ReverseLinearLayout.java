/*
 * ViewLayout for LinearFrameView that holds the reverse-order flag read during its layout and
 * builds LinearLayout params for children.
 */
package widget.frame.linear;

import android.widget.LinearLayout;

import app.ui.view.base.ChildLayoutParams;
import app.ui.view.base.LayoutSpec;
import app.layout.core.ViewLayout;

public class ReverseLinearLayout extends ViewLayout<LinearFrameView> {

    /**
     * Read through isReversed by LinearFrameView.getChildAt during layout.
     */
    public boolean reversed;

    public boolean isReversed() {
        return reversed;
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(LayoutSpec layoutSpec) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ChildLayoutParams(layoutSpec));
        int gravity = layoutSpec.getGravity();
        params.gravity = gravity;
        return params;
    }
}

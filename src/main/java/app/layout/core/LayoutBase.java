/*
 * Layout logic tied to one owning widget, `parent`. It copies the widget's size, margins and
 * padding onto the view. When an aspect ratio is set and one side is zero, it also rewrites the
 * measure specs so that side is derived from the other. measureWithRatio records in fixedMode
 * which side the ratio drove, and computeRatioSpecs reads it later to correct an AT_MOST measure,
 * so the two must run in that order. When the owner is a container and applyingSize is set, a new
 * size re-applies each child's layout params, and the last size is kept in cachedWidth and
 * cachedHeight.
 */
package app.layout.core;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import app.ui.view.base.BaseWidget;
import app.ui.view.base.LayoutSpec;
import app.ui.view.core.base.PaddingSpec;

public abstract class LayoutBase<V extends View> implements LayoutNode {

    public BaseWidget<LayoutBase<V>, V> parent;
    public boolean applyingSize;
    public int cachedWidth;
    public int cachedHeight;
    public boolean enabled;
    /**
     * Stays null until measureWithRatio derives a side. True means width came from height, and
     * false means height came from width.
     */
    public Boolean fixedMode;

    public void applyLayoutParams(int widthSpec, int heightSpec) {
        // A disabled layout leaves params, padding and static properties untouched.
        if (!enabled) {
            return;
        }

        LayoutSpec layout = parent.getActionHandler();
        V view = parent.getView();
        if (view == null) {
            return;
        }

        // The view's params must already be MarginLayoutParams and are edited in place. They are
        // rewritten only when the spec reports dirty, while padding has its own change check
        // below.
        if (layout.isDirty(widthSpec, heightSpec)) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.width = layout.getWidth();
            params.height = layout.getHeight();
            params.leftMargin = layout.getLeftMargin();
            params.rightMargin = layout.getRightMargin();
            params.topMargin = layout.getTopMargin();
            params.bottomMargin = layout.getBottomMargin();
        }

        PaddingSpec padding = parent.getPropertyHandler();
        if (padding.isChanged(widthSpec, heightSpec)) {
            view.setPadding(padding.getLeft(), padding.getTop(), padding.getRight(), padding.getBottom());
        }

        parent.applyStaticProperties();
    }

    /**
     * Returns corrected specs when an AT_MOST constraint differs from the wrapper's size, else null.
     */
    public Pair<Integer, Integer> computeRatioSpecs(int widthSpec, int heightSpec) {
        // fixedMode picks which constraint is checked: true checks the height spec, false checks
        // the width spec.
        if (fixedMode == null) {
            return null;
        }
        if (fixedMode) {
            if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.AT_MOST) {
                return null;
            }
            int constrainedHeight = View.MeasureSpec.getSize(heightSpec);
            int wrapperHeight = parent.getWrapperHeight();
            if (constrainedHeight == wrapperHeight) {
                return null;
            }
            // Example: a wrapper height of 200 and a ratio of 1.5 give an exact width of 300, with
            // height capped at 200.
            double actualWidth = wrapperHeight * parent.getActionHandler().getRatio();

            int validSpecS = View.MeasureSpec.makeMeasureSpec(
                    (int) (actualWidth + 0.5),
                    View.MeasureSpec.EXACTLY);
            int validSpecT = View.MeasureSpec.makeMeasureSpec(
                    wrapperHeight,
                    View.MeasureSpec.AT_MOST);
            return new Pair<>(validSpecS, validSpecT);
        } else {
            if (View.MeasureSpec.getMode(widthSpec) != View.MeasureSpec.AT_MOST) {
                return null;
            }
            int constrainedWidth = View.MeasureSpec.getSize(widthSpec);
            int wrapperWidth = parent.getWrapperWidth();
            if (constrainedWidth == wrapperWidth) {
                return null;
            }
            // Example: a wrapper width of 300 and a ratio of 1.5 give an exact height of 200. The
            // pair is built as (width, height), so validSpecT comes first here.
            double actualHeight = wrapperWidth / parent.getActionHandler().getRatio();

            int validSpecS = View.MeasureSpec.makeMeasureSpec(
                    (int) (actualHeight + 0.5),
                    View.MeasureSpec.EXACTLY);
            int validSpecT = View.MeasureSpec.makeMeasureSpec(
                    wrapperWidth,
                    View.MeasureSpec.AT_MOST);
            return new Pair<>(validSpecT, validSpecS);
        }
    }

    public Pair<Integer, Integer> measureWithRatio(int widthSpec, int heightSpec) {
        LayoutSpec layout = parent.getActionHandler();
        float ratio = layout.getRatio();
        // Derive the unspecified dimension from the aspect ratio
        if (ratio > 0) {
            // Example: ratio 2, a zero width, a non-zero height and a height spec of size 100 give
            // an exact width spec of 200, with fixedMode set to true.
            if (layout.getWidth() == 0 && layout.getHeight() != 0) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(
                        (int) (View.MeasureSpec.getSize(heightSpec) * ratio + 0.5),
                        View.MeasureSpec.EXACTLY);
                fixedMode = true;
            } else if (layout.getWidth() != 0 && layout.getHeight() == 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(
                        (int) (View.MeasureSpec.getSize(widthSpec) / ratio + 0.5),
                        View.MeasureSpec.EXACTLY);
                fixedMode = false;
            }
        }

        // Only container owners push a size change down to their children here.
        if (applyingSize && parent instanceof ContainerLayout<?, ?>) {
            onSizeChanged(widthSpec, heightSpec);
        }

        return new Pair<>(widthSpec, heightSpec);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ViewGroup.LayoutParams createLayoutParams(LayoutSpec layout) {
        return null;
    }

    /**
     * Re-applies the children's layout params when the measured size changes.
     */
    public void onSizeChanged(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);

        // Children are re-laid only when the size differs from the cached one. The cache starts at
        // zero, so a first size of 0x0 does nothing.
        if (cachedWidth != w || cachedHeight != h) {
            cachedWidth = w;
            cachedHeight = h;

            // The cast holds on the call path from measureWithRatio, which checks that the parent
            // is a ContainerLayout. Each child receives plain sizes, not measure specs.
            ContainerLayout root = (ContainerLayout) parent;
            for (int i = 0, n = root.getChildCount(); i < n; i++) {
                BaseWidget child = root.getChild(i);
                child.getWrapper().applyLayoutParams(w, h);
            }
        }
    }
}

/*
 * LinearLayout with the same listener brackets around measure, layout and draw, and the same
 * overlay clipping from its BaseWidget callback. During onLayout it can place children in reverse
 * order. While inLayout is set, getChildAt consults the callback's ReverseLinearLayout wrapper and
 * mirrors indices. The listener may be null, but measuring, background colors and reversed layout
 * use the callback without a null check.
 */
package widget.frame.linear;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.view.base.BaseWidget;
import app.layout.core.LayoutBase;
import app.layout.core.LayoutOptions;
import app.view.gesture.overlay.OverlayLayer;

public class LinearFrameView extends LinearLayout {

    /**
     * True only while super.onLayout runs, so measuring and drawing see children in their real
     * order.
     */
    private boolean inLayout;
    private LayoutOptions listener;
    public BaseWidget callback;

    public LinearFrameView(Context context) {
        super(context);
    }

    public void setCallback(BaseWidget callback) {
        this.callback = callback;
    }

    public void setListener(LayoutOptions listener) {
        this.listener = listener;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (listener != null) {
            listener.setEnabledState(false);
        }
        super.dispatchDraw(canvas);
        if (listener != null) {
            listener.setVisibleState(false);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (listener != null) {
            listener.setEnabledState(true);
        }

        // The size is read once, so the overlay clips and draws with the same bounds, drawing over
        // the children.
        OverlayLayer evaluator = callback == null ? null : callback.getStyleEvaluator();
        int wh = 0, hh = 0;
        if (evaluator != null) {
            wh = getWidth();
            hh = getHeight();
            evaluator.clip(canvas, wh, hh);
        }

        super.draw(canvas);

        if (evaluator != null) {
            evaluator.draw(canvas, wh, hh);
        }

        if (listener != null) {
            listener.setVisibleState(true);
        }
    }

    @Override
    public View getChildAt(int index) {

        // during layout, children are handed out in reverse order when requested
        if (inLayout) {
            // The wrapper must be a ReverseLinearLayout or this cast throws. With 3 children and
            // reversal on, index 0 yields child 2 and index 2 yields child 0, so the superclass
            // places the last child first.
            ReverseLinearLayout layoutWrapper = (ReverseLinearLayout) callback.getWrapper();
            if (layoutWrapper.isReversed()) {
                int position = getChildCount() - index - 1;
                return super.getChildAt(position);
            }
        }

        return super.getChildAt(index);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (listener != null) {
            listener.refresh();
        }

        // Only the superclass layout pass sees mirrored indices, since its child lookups go
        // through getChildAt.
        inLayout = true;
        super.onLayout(changed, left, top, right, bottom);
        inLayout = false;

        if (listener != null) {
            listener.clear();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listener != null) {
            // release before measuring and update after, mirroring refresh and clear in onLayout.
            listener.release();
        }

        LayoutBase<LinearFrameView> wrapper = callback.getWrapper();
        Pair<Integer, Integer> measureSpec = wrapper.measureWithRatio(widthMeasureSpec, heightMeasureSpec);
        // The superclass measures the children with the specs rewritten by measureWithRatio.
        super.onMeasure(measureSpec.first, measureSpec.second);
        // measure again when the wrapper supplies adjusted specs
        Pair<Integer, Integer> ratio = wrapper.computeRatioSpecs(widthMeasureSpec, heightMeasureSpec);
        if (ratio != null) {
            // computeRatioSpecs gets the original specs, and this second pass replaces the size
            // from the first.
            super.onMeasure(ratio.first, ratio.second);
        }

        if (listener != null) {
            listener.update();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (callback != null) {
            callback.notifyVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Requires a callback; the color is handed to it, and the view's own background is not set
        // here.
        callback.onFlagsChanged(color);
    }
}

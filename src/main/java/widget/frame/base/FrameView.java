/*
 * FrameLayout whose measuring, layout and drawing are bracketed by calls to an optional
 * LayoutOptions listener and shaped by an optional BaseWidget callback. The callback supplies an
 * OverlayLayer that clips the canvas before drawing and paints over it afterwards, and a wrapper
 * whose ratio specs drive measurement. It also receives visibility and background-color changes.
 * Both are injected through setters and may stay null, in which case the related hooks are
 * skipped.
 */
package widget.frame.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.view.base.BaseWidget;
import app.layout.core.LayoutBase;
import app.layout.core.LayoutOptions;
import app.view.gesture.overlay.OverlayLayer;

public class FrameView extends FrameLayout {

    private LayoutOptions listener;
    public BaseWidget callback;

    public FrameView(Context context) {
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

        // The size is read once, so the overlay draws with the same bounds it clipped to, on top
        // of the finished content and children.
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
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // refresh runs before the superclass lays out children and clear after, so the listener
        // brackets exactly one layout pass.
        if (listener != null) {
            listener.refresh();
        }

        super.onLayout(changed, left, top, right, bottom);

        if (listener != null) {
            listener.clear();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listener != null) {
            // release before measuring and update after, mirroring the refresh and clear pair in
            // onLayout.
            listener.release();
        }

        // Without a callback (FloatingWebLayout sets none) this measures as a plain FrameLayout.
        if (callback == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            LayoutBase<FrameView> wrapper = callback.getWrapper();
            // measureWithRatio rewrites the parent's specs before the superclass measures the
            // children with them.
            Pair<Integer, Integer> measureSpec = wrapper.measureWithRatio(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(measureSpec.first, measureSpec.second);
            // measure again when the wrapper supplies adjusted specs
            Pair<Integer, Integer> ratio = wrapper.computeRatioSpecs(widthMeasureSpec, heightMeasureSpec);
            // computeRatioSpecs is given the parent's original specs, not the rewritten ones, and
            // a second super.onMeasure replaces the size from the first pass.
            if (ratio != null) {
                super.onMeasure(ratio.first, ratio.second);
            }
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
        // With a callback, the color goes only to it and this view's own background is not set
        // here; without one, the view's own background is set.
        if (callback == null) {
            super.setBackgroundColor(color);
            return;
        }
        callback.onFlagsChanged(color);
    }
}

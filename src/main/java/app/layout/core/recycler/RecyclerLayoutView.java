/*
 * Recycler view that defers to its owning RecyclerLayoutGroup. The group's overlay wraps its
 * drawing, and visibility changes are reported to the group. Measuring runs through the group's
 * layout wrapper, so an aspect ratio can fix one side.
 */
package app.layout.core.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.layout.core.LayoutBase;
import app.ui.view.base.BaseWidget;
import app.view.gesture.overlay.OverlayLayer;

public class RecyclerLayoutView extends RecyclerView {

    private BaseWidget container;

    public RecyclerLayoutView(Context context) {
        super(context);
    }

    public void attachContainer(BaseWidget container) {
        setContainer((RecyclerLayoutGroup) container);
    }

    public void setContainer(RecyclerLayoutGroup container) {
        this.container = container;
    }

    @Override
    public void draw(Canvas canvas) {
        // The overlay clips before the list draws itself and paints afterwards, using the same
        // size. With no container or no overlay, the list draws normally.
        OverlayLayer overlay = container == null ? null : container.getStyleEvaluator();

        int width = 0, height = 0;
        if (overlay != null) {
            width = getWidth();
            height = getHeight();
            overlay.clip(canvas, width, height);
        }

        super.draw(canvas);

        if (overlay != null) {
            overlay.draw(canvas, width, height);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (container != null) {
            container.notifyVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A container must be set before the first measure. Ratio specs are computed from the
        // original specs after measureWithRatio has set fixedMode, and when present they replace
        // the size super just stored.
        LayoutBase<?> layout = container.getWrapper();
        Pair<Integer, Integer> specs = layout.measureWithRatio(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs.first, specs.second);

        Pair<Integer, Integer> ratioSpecs = layout.computeRatioSpecs(widthMeasureSpec, heightMeasureSpec);
        if (ratioSpecs != null) {
            super.setMeasuredDimension(
                    MeasureSpec.getSize(ratioSpecs.first),
                    MeasureSpec.getSize(ratioSpecs.second)
            );
        }
    }

}

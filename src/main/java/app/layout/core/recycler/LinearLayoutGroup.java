/*
 * Wrapper for the recycler view. Children get RecyclerView layout params built from their spec,
 * and orientation goes to the linear layout manager. The size-change hook is empty, so the base
 * class never re-applies child params from measuring.
 */
package app.layout.core.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.core.ViewLayout;
import app.ui.view.base.ChildLayoutParams;
import app.ui.view.base.LayoutSpec;

public class LinearLayoutGroup extends ViewLayout<RecyclerLayoutView> {

    public LinearLayoutManager layoutManager;

    @Override
    public ViewGroup.LayoutParams createLayoutParams(LayoutSpec layout) {
        return new RecyclerView.LayoutParams(new ChildLayoutParams(layout));
    }

    @Override
    public void onSizeChanged(int widthMeasureSpec, int heightMeasureSpec) {

    }

    public void setOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
    }
}

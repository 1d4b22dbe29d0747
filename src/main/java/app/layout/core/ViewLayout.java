/*
 * Wraps one Android view and forwards measure and layout to it, reporting sizes from the view's
 * measured values. applyParams pushes pending padding. When the widget sits in a container and the
 * view already has params, applyParams also sets layout params built by that container.
 */
package app.layout.core;

import android.view.View;
import android.view.ViewGroup;

import app.ui.view.base.LayoutSpec;
import app.ui.view.core.base.PaddingSpec;

public class ViewLayout<V extends View> extends LayoutBase<V> {

    public V view;

    @Override
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void clipChildren(boolean clip) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(clip);
        }
    }

    @Override
    public int getHeight() {
        return view.getMeasuredHeight();
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        view.layout(l, t, r, b);
    }

    @Override
    public void applyParams() {
        PaddingSpec padding = parent.getPropertyHandler();
        // Padding and layout params are each applied once per change, because markApplied clears
        // the pending state right after they are set.
        if (padding.needsUpdate()) {
            view.setPadding(padding.getLeft(), padding.getTop(), padding.getRight(), padding.getBottom());
            padding.markApplied();
        }


        ContainerLayout<?, ?> root = parent.getLayoutHelper();
        // With no container, or a view that has no params yet, layout params stay as they are,
        // while the padding above is still applied.
        if (root == null || view.getLayoutParams() == null) {
            return;
        }

        LayoutSpec layout = parent.getActionHandler();
        if (layout.isChanged()) {
            ViewGroup.LayoutParams lp = root.createChildLayoutParams(layout);
            view.setLayoutParams(lp);
            layout.markApplied();
        }
    }

    @Override
    public int getWidth() {
        return view.getMeasuredWidth();
    }
}

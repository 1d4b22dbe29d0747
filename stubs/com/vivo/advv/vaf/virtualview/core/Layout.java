package com.vivo.advv.vaf.virtualview.core;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;

/**
 * Stand-in for the VirtualView renderer's layout (com.vivo.advv): a virtual view with children.
 */
public class Layout extends ViewBase {
    protected int mPaddingTop;

    public Layout(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public Params generateParams(ViewManager.ViewFactory factory) {
        return new Params();
    }

    public void addView(ViewBase view) {
        mChildren.add(view);
        view.mParent = this;
    }

    public int getComPaddingTop() {
        return mPaddingTop;
    }

    public static class Params {
        public int mLayoutWidth;
        public int mLayoutHeight;
        public int mLayoutMarginLeft;
        public int mLayoutMarginTop;
        public int mLayoutMarginRight;
        public int mLayoutMarginBottom;
    }
}

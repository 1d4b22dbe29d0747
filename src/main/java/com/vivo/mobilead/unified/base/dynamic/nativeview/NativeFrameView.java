package com.vivo.mobilead.unified.base.dynamic.nativeview;

import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * The frame layout widget dynamic templates register under id 8006, backed by a FrameLayout.
 */
public class NativeFrameView extends Layout {
    public NativeFrameView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new FrameLayout(context.forViewConstruction());
    }

    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new NativeFrameView(context, viewCache);
        }
    }
}

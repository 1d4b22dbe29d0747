package com.vivo.mobilead.unified.base.dynamic.nativeview;

import android.widget.ScrollView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * The scrolling layout widget dynamic templates register under id 8007, backed by a ScrollView.
 */
public class NativeScrollView extends Layout {
    public NativeScrollView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new ScrollView(context.forViewConstruction());
    }

    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new NativeScrollView(context, viewCache);
        }
    }
}

/*
 * Wraps an AdColorView as the native view of a virtual-view node so that template attributes can
 * set its background color. The constructor creates the AdColorView and links it to this node in
 * both directions. setAttribute stores a color for one integer key and pushes it to the view at
 * once. onParseValueFinished reapplies the stored color, together with the click area, when
 * parsing ends.
 */
package com.vivo.mobilead.unified.base.nativeview;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import stringguard.runtime.codec.core.decoder.StringDecoder;

public class NativeColorView extends NativeViewBase {

    private AdColorView bgView;
    /**
     * Holds the default color until an attribute replaces it, so onParseValueFinished always has a
     * color to apply.
     */
    private int bgColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 106));

    public NativeColorView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        bgView = new AdColorView(context.forViewConstruction());
        __mNative = bgView;
        bgView.setDynamicCondition(context.getDynamicCondition());
        bgView.bindViewBase(this);
    }

    public void setBgAlpha(float bgAlpha) {
        bgView.setBgAlpha(bgAlpha);
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        super.onParseValueFinished(scaleFactor);
        bgView.setClickArea(mClickArea);
        bgView.setBgColor(bgColor);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret = super.setAttribute(key, value);
        // Only keys the base class rejects reach this check, and just one of them is handled. Any
        // other key returns false, so the caller knows this view did not consume the attribute.
        if (!ret) {
            ret = true;
            if (94842723 == key) {
                bgColor = value;
                bgView.setBgColor(value);
            } else {
                ret = false;
            }
        }
        return ret;
    }

    public static class Builder implements ViewBase.IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new NativeColorView(context, viewCache);
        }
    }
}

package com.vivo.mobilead.unified.base.nativeview;

import android.content.Context;
import android.view.View;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.dynamic.DynamicCondition;

/**
 * The Android view behind a template's NativeColorView: a block of colour with an alpha.
 */
public class AdColorView extends View {
    private ViewBase viewBase;
    private DynamicCondition dynamicCondition;
    private int clickArea;

    public AdColorView(Context context) {
        super(context);
    }

    public void bindViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public void setDynamicCondition(DynamicCondition dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public int getClickArea() {
        return clickArea;
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setBgAlpha(float alpha) {
        setAlpha(alpha);
    }
}

package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * A rendered dynamic (VirtualView) template: the engine context it was built with, its root view
 * and the scale it was rendered at.
 */
public class AdViewHolder {
    private final VafContext vafContext;
    private final View contentView;
    private float scale = 1.0F;

    public AdViewHolder(VafContext vafContext, View contentView) {
        this.vafContext = vafContext;
        this.contentView = contentView;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    public View getContentView() {
        return contentView;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}

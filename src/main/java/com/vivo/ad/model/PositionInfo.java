package com.vivo.ad.model;

import java.io.Serializable;

/**
 * A view's bounds as a layout template gives them ("[left,top,right,bottom]"), with the unit the
 * values were written in.
 */
public class PositionInfo implements Serializable {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private String unit;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

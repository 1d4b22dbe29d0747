package com.vivo.ad.model;

import java.io.Serializable;

/**
 * One clickable rectangle of an ad, given by the server as [left, top, right, bottom].
 */
public class ClickArea implements Serializable {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /** Whether the point lies in this area (edges included). */
    public boolean contains(int x, int y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}

package com.vivo.mobilead.model;

/**
 * One touch on an ad view: where it started and ended, whether it happened and when.
 */
public class TouchInfo {
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private boolean touched;
    private long touchTime;

    public TouchInfo() {
    }

    public void setStartCoordinate(float x, float y) {
        this.startX = x;
        this.startY = y;
    }

    public void setEndCoordinate(float x, float y) {
        this.endX = x;
        this.endY = y;
    }

    public void setTouch(boolean touched, long touchTime) {
        this.touched = touched;
        this.touchTime = touchTime;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }

    public boolean isTouched() {
        return touched;
    }

    public long getTouchTime() {
        return touchTime;
    }
}

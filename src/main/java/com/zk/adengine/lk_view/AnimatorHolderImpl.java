/*
 * A plain holder of public geometry and drawing values: origin, density, offset, scale, bounds, a
 * stroke paint and reference points, with no behavior of its own.
 */
package com.zk.adengine.lk_view;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class AnimatorHolderImpl {
    public float originX, originY, density, offsetX;
    public float scaleX, scaleY;

    public Rect bounds;
    public Paint strokePaint;

    public Point minPoint, maxPoint, centerPoint;

    public Point originPoint;
}

/*
 * Maps a drag offset onto a position along a polyline of points read from XML. parsePositions
 * reads the origin expressions and every Position tag up to the closing tag named eventName, then
 * picks the dominant axis from the first and last points. seek sends the offset to seekHorizontal
 * or seekVertical, which clamp to the ends or extrapolate, interpolate the other coordinate and
 * store the result in currentX and currentY. parsePositions must run first, because the seek
 * methods read points, xExpr and yExpr.
 */
package com.zk.adengine.lk_unlock;

import java.io.IOException;
import java.util.ArrayList;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MotionPath {
    // Set when the path spans more vertically than horizontally, so it is followed along y
    public boolean reversed;
    /**
     * Origin offsets added to every coordinate written by the seek methods.
     */
    public Expression2 yExpr;
    public Expression2 xExpr;
    /**
     * Result of the last seek, origin offset included.
     */
    public float currentX;
    public float currentY;
    public SdkContext context;

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    /**
     * Path vertices in document order; seeking needs at least one point, and interpolation needs
     * at least two.
     */
    public ArrayList<PathPoint> points;

    public MotionPath(SdkContext context) {
        this.context = context;
        points = new ArrayList<PathPoint>();
    }


    /**
     * Reads parser events until an end tag named eventName and returns true there, or false when
     * the document ends first or the parser throws. Position tags at any depth are collected; if
     * none was seen, points.get(0) throws at the end tag.
     */
    public boolean parsePositions(XmlPullParser xmlParser, String eventName) {
        try {
            xExpr = new Expression2(context, null, xmlParser.getAttributeValue(null, "x"), 0.0F, null, true);
            yExpr = new Expression2(context, null, xmlParser.getAttributeValue(null, "y"), 0.0F, null, true);
            int eventType;
            while ((eventType = xmlParser.next()) != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (xmlParser.getName().equals("Position")) {
                            PathPoint pathPoint = new PathPoint(new Expression2(context, null, xmlParser.getAttributeValue(null, "x"), 0.0F, null, true), new Expression2(context, null, xmlParser.getAttributeValue(null, "y"), 0.0F, null, true));
                            points.add(pathPoint);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (xmlParser.getName().equals(eventName)) {
                            PathPoint pointA = points.get(0);
                            PathPoint pointB = points.get(points.size() - 1);
                            // Example: first point (0,0) and last point (10,40) give 10 < 40, so
                            // the path is followed along y; a tie stays horizontal.
                            if (Math.abs(pointA.xExpr.getValue() - pointB.xExpr.getValue()) < Math.abs(pointA.yExpr.getValue() - pointB.yExpr.getValue())) {
                                reversed = true;
                            }
                            return true;
                        }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Only one offset is used, chosen by the axis fixed in parsePositions; flag lets the position
     * run past the path ends by extrapolating instead of clamping.
     */
    public void seek(float dx, float dy, boolean flag) {
        if (!reversed) {
            seekHorizontal(dx, flag);
        } else {
            seekVertical(dy, flag);
        }
    }

    public final void seekVertical(float dy, boolean flag) {
        // p is measured from the first point's y, whichever end is lower.
        float p = points.get(0).yExpr.getValue() + dy;
        float cur, max;
        PathPoint minPoint = points.get(0);
        cur = minPoint.yExpr.getValue();
        PathPoint maxPoint = points.get(points.size() - 1);
        max = maxPoint.yExpr.getValue();
        // Swaps so cur holds the lower bound and max the upper one, whatever the path's direction.
        if (cur > max) {
            PathPoint swap = maxPoint;
            maxPoint = minPoint;
            minPoint = swap;
            float tmp = max;
            max = cur;
            cur = tmp;
        }
        float expr;
        // Without flag, a position at or before the lower bound snaps to that end point.
        if (p <= cur && !flag) {
            currentX = minPoint.xExpr.getValue() + xExpr.getValue();
            expr = minPoint.yExpr.getValue();
        } else if (!(p >= max) || flag) {
            // Interpolate x on the segment that holds p (or on the first/last segment beyond the ends)
            PathPoint pointA;
            PathPoint pointB;
            // With flag, a position before the lower bound extrapolates along the first segment.
            if (p <= cur && flag) {
                pointA = points.get(0);
                pointB = points.get(1);
            } else if (!(p >= max) || !flag) {
                pointA = null;
                pointB = null;
                for (int i = 0; i < points.size() - 1; i++) {
                    pointA = points.get(i);
                    pointB = points.get(i + 1);
                    // A product of zero or less means p lies between the two y values, ends
                    // included; if no segment matches, the loop leaves the last segment selected.
                    if ((p - pointA.yExpr.getValue()) * (p - pointB.yExpr.getValue()) <= 0) {
                        break;
                    }
                }
            } else {
                // With flag, a position at or past the upper bound extrapolates along the last
                // segment.
                pointA = points.get(points.size() - 2);
                pointB = points.get(points.size() - 1);
            }
            float ax = pointA.yExpr.getValue();
            float ay = pointA.xExpr.getValue();
            float bx = pointB.yExpr.getValue();
            float by = pointB.xExpr.getValue();
            currentX = ay + (by - ay) * ((p - ax) / (bx - ax)) + xExpr.getValue();
            currentY = p + yExpr.getValue();
            return;
        } else {
            // Without flag, a position at or past the upper bound snaps to that end point.
            currentX = maxPoint.xExpr.getValue() + xExpr.getValue();
            expr = maxPoint.yExpr.getValue();
        }

        currentY = expr + yExpr.getValue();
    }

    /**
     * Mirrors seekVertical with the axes swapped: x follows p directly and y is interpolated.
     */
    public final void seekHorizontal(float dx, boolean flag) {
        float p = points.get(0).xExpr.getValue() + dx;
        float cur, max;
        PathPoint minPoint = points.get(0);
        cur = minPoint.xExpr.getValue();
        PathPoint maxPoint = points.get(points.size() - 1);
        max = maxPoint.xExpr.getValue();
        if (cur > max) {
            PathPoint swap = maxPoint;
            maxPoint = minPoint;
            minPoint = swap;
            float tmp = max;
            max = cur;
            cur = tmp;
        }
        float expr;
        if (p <= cur && !flag) {
            currentX = minPoint.xExpr.getValue() + xExpr.getValue();
            expr = minPoint.yExpr.getValue();
        } else if (!(p >= max) || flag) {
            // Interpolate y on the segment that holds p (or on the first/last segment beyond the ends)
            PathPoint pointA;
            PathPoint pointB;
            if (p <= cur && flag) {
                pointA = points.get(0);
                pointB = points.get(1);
            } else if (!(p >= max) || !flag) {
                pointA = null;
                pointB = null;
                for (int i = 0; i < points.size() - 1; i++) {
                    pointA = points.get(i);
                    pointB = points.get(i + 1);
                    // Example: points at x 0, 10, 20 and p = 15 give (15-0)(15-10) = 75 > 0, then
                    // (15-10)(15-20) = -25 <= 0, so segment 10 to 20 is chosen.
                    if ((p - pointA.xExpr.getValue()) * (p - pointB.xExpr.getValue()) <= 0) {
                        break;
                    }
                }
            } else {
                pointA = points.get(points.size() - 2);
                pointB = points.get(points.size() - 1);
            }
            float ax = pointA.xExpr.getValue();
            float ay = pointA.yExpr.getValue();
            float bx = pointB.xExpr.getValue();
            float by = pointB.yExpr.getValue();
            currentX = p + xExpr.getValue();
            // Example: A = (0,0), B = (10,20) and p = 5 give 0 + 20 * (5/10) = 10.
            expr = ay + (by - ay) * ((p - ax) / (bx - ax));
        } else {
            currentX = maxPoint.xExpr.getValue() + xExpr.getValue();
            expr = maxPoint.yExpr.getValue();
        }
        currentY = expr + yExpr.getValue();
    }

    /**
     * A vertex whose coordinates are expressions, evaluated again on every seek.
     */
    public static class PathPoint {
        public Expression2 xExpr, yExpr;

        public PathPoint(Expression2 xExpr, Expression2 yExpr) {
            this.xExpr = xExpr;
            this.yExpr = yExpr;
        }
    }
}

/*
 * Decides whether a drag counts as a slide, using rules read from the config JSON. An optional
 * position rule requires the pointer to be inside or outside the view. Distance is measured along
 * one axis or as a straight line. A list of (distance threshold, angle range) entries is tried in
 * turn, and a drag passes if any entry passes. When interceptable, the first move past slop lets
 * the parent intercept touches again if the drag so far is not a slide.
 */
package app.gesture.touch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.net.sdk.mediation.core.app.AppHolder;
import ad.net.util.LogUtil;
import lib.sdk.core.common.util.model.AdType;
import rules.value.ValueWrapper;

public class SlideDirectionChecker extends GestureHandler {
    /**
     * Pixel distance the straight-line drag must exceed before onSwipeMove runs its one-time
     * check.
     */
    public final int slop;
    /**
     * Null means no position rule; true requires the pointer within the view's bounds and false
     * requires it outside; set from "tp" being 1 or 2.
     */
    public final Boolean insideView;
    /**
     * Null measures straight-line distance; true uses only abs(dy) and false only abs(dx); set
     * from "vp" being 2 or 1, while other values leave it null.
     */
    public final Boolean axisVertical;
    // Three entries per range: distance threshold, start angle, end angle.
    public final int[] ranges;
    /**
     * Number of triples in ranges; zero makes isSwipe accept any movement that passes the position
     * rule.
     */
    public final int rangeCount;
    /**
     * Enables the slop check in onSwipeMove and makes handlesMove report true.
     */
    public final boolean interceptable;
    /**
     * Set once the drag passes slop, so the check in onSwipeMove runs at most once per gesture.
     */
    public boolean moved;
    /**
     * True for type 4 configs; it flips the distance comparison in isSwipe.
     */
    public final boolean inverted;

    public SlideDirectionChecker(ParamSet config, boolean interceptable, int slop) {
        super(config);
        this.interceptable = interceptable;
        this.slop = slop;

        inverted = config.type == 4;
        JSONObject json = config.json;
        if (json != null && json.length() > 0) {
            Boolean axisVertical = null;
            int viewSlide = json.optInt("vp");
            if (viewSlide == 2) {
                axisVertical = true;
            } else if (viewSlide == 1) {
                axisVertical = false;
            }
            this.axisVertical = axisVertical;

            Boolean insideView = null;
            int position = json.optInt("tp");
            if (position == 1) {
                insideView = true;
            } else if (position == 2) {
                insideView = false;
            }
            this.insideView = insideView;

            JSONArray angleRanges = json.optJSONArray("as");
            JSONArray distances = json.optJSONArray("ds");
            int angleSize = angleRanges == null ? 0 : angleRanges.length();
            int distanceSize = distances == null ? 0 : distances.length();

            // With no "ds" array, a single "cr" value is wrapped as a one-entry distance list.
            if (distanceSize <= 0) {
                Object singleDistance = json.opt("cr");
                if (singleDistance != null) {
                    distances = new JSONArray(Collections.singletonList(singleDistance));
                    distanceSize = 1;
                }
            }

            // Angles come in start/end pairs, so an odd count rounds up: 3 angles and 1 distance
            // give max(1, 2) = 2 ranges. The second range gets distance -1, its start from the
            // third angle, and a default end of 360.
            int rangeCount = Math.max(distanceSize, (angleSize + 1) / 2);
            this.rangeCount = rangeCount;
            if (rangeCount != 0) {
                ranges = new int[3 * rangeCount];
                for (int i = 0; i < rangeCount; i++) {
                    int offset = 3 * i;
                    Object distanceValue;
                    // A missing distance becomes -1, which isSwipe treats as no distance rule.
                    ranges[offset] = distanceSize > 0
                            && (distanceValue = distances.opt(i)) != null
                            ? ValueWrapper.wrap(distanceValue).resolveInt() : -1;
                    // Missing angles default to 0 and 360, a range that every angle falls inside.
                    ranges[offset + 1] = angleSize > 0 ? angleRanges.optInt(2 * i, 0) : 0;
                    ranges[offset + 2] = angleSize > 0 ? angleRanges.optInt(2 * i + 1, 360) : 360;
                }
            } else {
                ranges = null;
            }
        } else {
            ranges = null;
            this.rangeCount = 0;
            this.insideView = null;
            this.axisVertical = null;
        }
    }

    /**
     * Returns true unless the config sets "sys" to 1, in which case the stored per-ad-type flag
     * decides.
     */
    public static boolean isAllowed(JSONObject json, AdType adType) {
        if (json == null || json.length() <= 0 || json.optInt("sys") != 1) {
            return true;
        }
        return checkSystemFlag(adType);
    }

    /**
     * A null ad type, a flag not equal to 1, or any exception while reading preferences all give
     * false.
     */
    public static boolean checkSystemFlag(AdType adType) {
        if (adType == null) {
            return false;
        }
        try {
            String flagName = "tdsc_" + adType.getId();
            // The stored flag of this ad type: 1 turns the slide on.
            return AppHolder.getInstance()
                    .getPreferences()
                    .getPreference(flagName, 0) == 1;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public Boolean onTouchDown(View view, MotionEvent event, PointF startPoint) {
        // Clears moved so each new gesture gets its own slop check.
        moved = false;
        return super.onTouchDown(view, event, startPoint);
    }

    @Override
    public boolean isSwipe(View view, MotionEvent event, PointF startPoint, PointF currentPoint) {
        if (startPoint == null || currentPoint == null) {
            return false;
        }
        Boolean insideView = this.insideView;
        // The position rule uses the event's view-relative coordinates, with the edges counted as
        // inside; distance and angle below use the passed points.
        if (insideView != null) {
            if (insideView) {
                float x = event.getX();
                float y = event.getY();
                if (x < 0 || y < 0 || x > view.getWidth() || y > view.getHeight()) {
                    return false;
                }
            } else {
                float x = event.getX();
                float y = event.getY();
                if (x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight()) {
                    return false;
                }
            }
        }

        if (rangeCount <= 0) {
            return true;
        }

        float dx = currentPoint.x - startPoint.x;
        float dy = currentPoint.y - startPoint.y;
        // For example, dx = 30 and dy = -40 give 50 with no axis, 40 on the vertical axis and 30
        // on the horizontal one.
        double distance = axisVertical == null
                ? Math.hypot(dx, dy)
                : axisVertical
                ? Math.abs(dy)
                : Math.abs(dx);
        // Degrees from atan2, shifted into 0..360: dx = 10 and dy = -10 give -45, then 315. No
        // movement gives NaN, which any range passing its distance rule accepts.
        double angle = dx == 0.0F && dy == 0.0F
                ? Double.NaN
                : Math.atan2(dy, dx) / Math.PI * 180.0;
        if (angle < 0.0) {
            angle += 360.0;
        }

        // Ranges are tried in order; the first whose distance and angle rules both hold returns
        // true, and if none does the result is false.
        int i = 0;
        while (true) {
            if (i >= rangeCount) {
                return false;
            }

            int offset = i * 3;
            int minDistance = ranges[offset];
            // A threshold of -1 skips the distance rule. Otherwise a non-inverted range needs
            // distance <= threshold and an inverted one needs distance >= threshold.
            if (minDistance <= -1 || (inverted ? !(distance < minDistance) : !(distance > minDistance))) {
                if (angle != angle) {
                    return true;
                }
                // With start 315 and end 45, angles 350 and 10 match but 90 does not. An equal
                // start and end match every angle, because angle >= start or angle <= end then
                // always holds.
                int minAngle = ranges[offset + 1];
                int maxAngle = ranges[offset + 2];
                // A start angle not below the end angle describes a range wrapping past 360.
                if ((minAngle >= maxAngle || !(angle < minAngle) && !(angle > maxAngle))
                        && (minAngle < maxAngle || !(angle < minAngle) || !(angle > maxAngle))) {
                    return true;
                }
            }
            ++i;
        }
    }

    @Override
    public boolean handlesMove() {
        // Interceptable checkers join the dispatcher's move list so that onSwipeMove is called.
        return interceptable || super.handlesMove();
    }

    @Override
    public Boolean onSwipeMove(View view, MotionEvent event, PointF startPoint, PointF currentPoint) {
        // On the first move past slop, a drag that is not a slide lets the parent intercept again.
        // moved is set either way, so later moves skip this check.
        if (interceptable && !moved) {
            float dy = currentPoint.y - startPoint.y;
            float dx = currentPoint.x - startPoint.x;
            double distance = Math.hypot(dy, dx);
            LogUtil.logWarning("moving process detect delta x = %.2f, delta y = %.2f, hypot = %.2f, slop = %d", dx, dy, distance, slop);
            if (distance > slop) {
                if (!isSwipe(view, event, startPoint, currentPoint)) {
                    TouchGestureHandler.setInterceptDisallowed(view, false);
                }
                moved = true;
            }
        }
        return super.onSwipeMove(view, event, startPoint, currentPoint);
    }
}

/*
 * Holds configured top, bottom, left and right scroll bounds and converts them into movement
 * limits relative to a view's position in its parent.
 */
package app.gesture.touch;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

import rules.value.ValueWrapper;

public class ScrollBounds {
    public final float defaultValue;
    public final float[] bounds = new float[4];
    public final boolean reverse;

    public ScrollBounds(JSONArray boundsConfig, boolean reverse) {
        this.reverse = reverse;
        // Entries not above this default count as unset, so with reverse off a configured 0 is
        // unset too; JSON nulls keep it.
        defaultValue = reverse ? -1 : 0;
        Arrays.fill(bounds, defaultValue);
        if (boundsConfig != null) {
            int maxRange = boundsConfig.length();
            int size;
            if (maxRange > 0 && (size = Math.min(maxRange, bounds.length)) > 0) {
                for (int i = 0; i < size; i++) {
                    Object obj = boundsConfig.opt(i);
                    if (!JSONObject.NULL.equals(obj)) {
                        bounds[i] = ValueWrapper.wrap(obj).resolveFloat();
                    }
                }
            }
        }
    }

    public float getTop() {
        return bounds[0];
    }

    public float getBottom() {
        return bounds[1];
    }

    public float getLeft() {
        return bounds[2];
    }

    public float getRight() {
        return bounds[3];
    }

    // limit scroll to up, down, right, and left bounds specified in view
    public void clampToParent(final View view) {
        // Requires the view's parent to be a View; bounds are overwritten in place, so afterwards
        // the getters return offsets rather than configured values.
        final View parent = (View) view.getParent();

        // get bounds of scrollable area
        int right = parent.getWidth() - view.getRight();
        int bottom = parent.getHeight() - view.getBottom();

        // define range for movement into different directions (up,down,right,left)
        float limitUp = reverse ? Integer.MIN_VALUE : -view.getTop();
        float limitDown = reverse ? Integer.MAX_VALUE : bottom;
        // Example: view top 100 and configured top 30 give min(0, -70) = -70, a 70-pixel move
        // upward; unset uses the parent edge, or no limit when reversed.
        bounds[0] = bounds[0] > defaultValue ? Math.min(0, bounds[0] - view.getTop()) : limitUp;
        // Parent height 500 and view bottom 400 give 100 free pixels; configured 40 leaves max(0,
        // 60).
        bounds[1] = bounds[1] > defaultValue ? Math.max(0, bottom - bounds[1]) : limitDown;

        float limitLeft = reverse ? Integer.MIN_VALUE : -view.getLeft();
        float limitRight = reverse ? Integer.MAX_VALUE : right;
        bounds[2] = bounds[2] > defaultValue ? Math.min(0, bounds[2] - view.getLeft()) : limitLeft;
        bounds[3] = bounds[3] > defaultValue ? Math.max(0, right - bounds[3]) : limitRight;
    }
}

/*
 * Optional finger-trail overlay configured from JSON: fromJson returns null when the type is 0,
 * and only type 1 records points and draws. startTrail moves to the touch point, extendTrail adds
 * line segments and redraws, and clearTrail empties the path unless the offset is -1. clip does
 * nothing.
 */
package app.view.gesture.overlay;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import rules.value.ColorParser;
import rules.value.ValueWrapper;

public class TrailStroke implements OverlayLayer {

    public final int type;
    public final int offset;
    public final Path path;
    public final Paint paint;

    public TrailStroke(final int type, final JSONObject info) {
        this.type = type;
        offset = info.optInt("tvfo", 0);

        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        JSONArray dashListJson = info.optJSONArray("tvd");
        if (dashListJson != null && dashListJson.length() > 0) {
            int size = dashListJson.length();
            // DashPathEffect needs an even number of intervals, so an odd list is repeated
            // once to make it even.
            if (size % 2 != 0) size *= 2;
            float dashList[] = new float[size];
            for (int i = 0; i < size; i++) {
                dashList[i] = ValueWrapper.wrap(dashListJson.opt(i % dashListJson.length())).resolveFloat();
            }
            paint.setPathEffect(new DashPathEffect(dashList, 0));
        } else {
            // Round caps and joins are set only for solid trails.
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        Object stroke = info.opt("tvs");
        // Without a tvs entry the paint keeps its default stroke width.
        if (stroke != null) {
            paint.setStrokeWidth(ValueWrapper.wrap(stroke).resolveFloat());
        }

        String color = info.optString("tvc");
        // An absent tvc key yields an empty string, so the paint keeps its default colour.
        if (!TextUtils.isEmpty(color)) {
            paint.setColor(ColorParser.toColor(ValueWrapper.wrap(color)));
        }
    }

    public static TrailStroke fromJson(final JSONObject json) {
        int type = json.optInt("tvt", 0);
        return type == 0 ? null : new TrailStroke(type, json);
    }

    public void startTrail(final View view, final MotionEvent event) {
        if (type == 1) {
            path.moveTo(event.getX(), event.getY());
        }
    }

    public void extendTrail(final View view, final MotionEvent event) {
        if (type == 1) {
            path.lineTo(event.getX(), event.getY());
            // Invalidating per point makes the view redraw the growing path.
            view.invalidate();
        }
    }

    public void clearTrail(final View view, final MotionEvent event) {
        // An offset of -1 keeps the trail across clears, so new strokes add to the same path.
        if (-1 == offset) {
            return;
        }
        path.reset();
        view.invalidate();
    }

    @Override
    public void clip(Canvas c, int width, int height) {
    }
    @Override
    public void draw(final Canvas c, int width, int height) {
        if (type == 1) {
            c.drawPath(path, paint);
        }
    }
}

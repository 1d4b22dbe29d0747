/*
 * Counts a touch as a swipe when the path drawn so far matches a template shape closely enough.
 * onTouchDown starts a fresh point list, and onSwipeMove and onSwipeEnd append each position
 * before delegating to the base class, so isSwipe, called from there, sees the latest point. The
 * template, threshold and reverse flag come from the config JSON.
 */
package app.gesture.touch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.util.common.geometry.PathMatcher;

import org.json.JSONArray;
import org.json.JSONObject;

public class PathGestureHandler extends GestureHandler {
  public final boolean reverseDrag;
  public final float similarityThreshold;
  public final List<PointF> templatePoints;

  /**
   * Null until the first onTouchDown; the move and end callbacks skip recording while it is null.
   */
  public List<PointF> path;

  public PathGestureHandler(final ParamSet config) {
    super(config);

    final JSONObject json = config.json;

    if (json == null || json.length() <= 0) {
      reverseDrag = false;
      similarityThreshold = 0f;
      templatePoints = null;

      return;
    }

    reverseDrag = json.optInt("rtdrn", 0) == 1;

    double similarity = json.optDouble("sml", 0);

    // A missing "sml" gives a threshold of 0; values are clamped to -1..1, so 1.5 becomes 1.
    if (similarity > 1.0) {
      similarity = 1.0;
    } else if (similarity < -1.0) {
      similarity = -1.0;
    }

    similarityThreshold = (float) similarity;

    final JSONArray points = json.optJSONArray("pts");

    if (points != null) {
      final int len = points.length();

      if (len > 0) {
        // Capacity is the pair count rounded up; an odd length of 5 gives 3 points, the last with
        // y 0 because optDouble falls back to 0.
        List<PointF> templatePoints = new ArrayList<>((len + 1) / 2);

        // Flat array of x, y pairs
        for (int i = 0; i < len; i += 2) {
          float px = (float) points.optDouble(i, 0);
          float py = (float) points.optDouble(i + 1, 0);

          templatePoints.add(new PointF(px, py));
        }

        this.templatePoints = templatePoints;

        return;
      }
    }

    // A missing or empty "pts" leaves the template null, and that null is passed as is to
    // PathMatcher.
    this.templatePoints = null;
  }

  @Override
  public Boolean onSwipeEnd(final View src, final MotionEvent e, final PointF start, final PointF end) {
    final List<PointF> points = path;

    // Appended before the super call so the final isSwipe check includes the release point.
    if (points != null) points.add(end);

    return super.onSwipeEnd(src, e, start, end);
  }

  @Override
  public boolean isSwipe(final View src, final MotionEvent e, final PointF touchStart, final PointF current) {
    final List<PointF> samplePoints = path;

    return PathMatcher.similarity(templatePoints, samplePoints, reverseDrag) >= similarityThreshold;
  }

  @Override
  public Boolean onTouchDown(View src, MotionEvent e, PointF pos) {
    path = new ArrayList<>(20);
    path.add(pos);

    return super.onTouchDown(src, e, pos);
  }

  @Override
  public Boolean onSwipeMove(View src, MotionEvent e, PointF start, PointF end) {
    final List<PointF> points = path;

    if (points != null) points.add(end);

    return super.onSwipeMove(src, e, start, end);
  }
}

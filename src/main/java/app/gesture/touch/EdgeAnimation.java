/*
 * Moves a view along with a touch drag, then animates it to a resting translation when the touch
 * ends. onDragStart must run first: it records the anchor point that onDrag subtracts from each
 * position, and on its first call it fits both bound sets to the parent and captures the container
 * size that onRelease reads. onDrag turns finger movement into translations clamped by the drag
 * bounds and applies them at once. onRelease picks a target side or the origin from the configured
 * mode, clamps with the release bounds and animates over the configured duration.
 */
package app.gesture.touch;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewPropertyAnimator;

import org.json.JSONObject;

public class EdgeAnimation {
  /**
   * Returns null unless the config's "dg" value is exactly 1, so callers treat a null result as no
   * edge animation.
   */
  public static EdgeAnimation parse(final JSONObject config) {
    return (config.optInt("dg") == 1) ? new EdgeAnimation(config) : null;
  }

  /**
   * Selects which axes onDrag moves, 0 to 6; any other value makes onDrag return without moving
   * the view.
   */
  public final int dragDirection;
  /**
   * Release mode used by onRelease when the gesture counted as a swipe: 0 disables it and 1 to 7
   * pick a target.
   */
  public final int snapDistance;
  /**
   * Release mode used by onRelease when the gesture did not count as a swipe, with the same values
   * as snapDistance.
   */
  public final int fadeDistance;
  public final int animDuration;
  public final ScrollBounds dragAnimation;
  public final ScrollBounds releaseAnimation;

  /**
   * Set by onDragStart to the touch position minus the current translation, so pos minus point is
   * a translation that keeps the finger's offset on the view; onDrag dereferences it, so
   * onDragStart must run first.
   */
  public PointF point;
  public boolean started;

  /**
   * Parent container size, captured once on the first onDragStart and read by modes 1 and 2 of
   * onRelease.
   */
  public int srcWidth = 0, srcHeight = 0;

  public EdgeAnimation(final JSONObject config) {
    dragDirection = config.optInt("dd", 0);

    dragAnimation = new ScrollBounds(config.optJSONArray("da"), true);

    snapDistance = config.optInt("ads", 0);
    fadeDistance = config.optInt("adf", 0);

    releaseAnimation = new ScrollBounds(config.optJSONArray("aa"), false);

    final int at = config.optInt("at");

    // A missing or negative "at" becomes 0, which gives an instant release.
    animDuration = at > 0 ? at : 0;
  }

  public void onDrag(final View src, final PointF pos) {
    Float x = null, y = null;

    // 0: both axes, 1: horizontal only, 2: vertical only, 3-6: one axis limited by the current translation
    switch (dragDirection) {
      case 0:
        x = pos.x - point.x;
        y = pos.y - point.y;

        break;
      case 1:
        x = pos.x - point.x;

        break;
      case 2:
        y = pos.y - point.y;

        break;
      case 3:
        // Vertical movement follows the finger but is capped at the negative of the current
        // translation; with translationY 20, a raw offset of 50 becomes -20.
        y = Math.min(pos.y - point.y, -src.getTranslationY());

        break;
      case 4:
        y = Math.max(pos.y - point.y, -src.getTranslationY());

        break;
      case 5:
        x = Math.min(pos.x - point.x, -src.getTranslationX());

        break;
      case 6:
        x = Math.max(pos.x - point.x, -src.getTranslationX());

        break;
      default:
        return;
    }

    // Each axis is clamped to the drag bounds, and a null result means that axis is skipped, so
    // nothing is animated when both are null.
    x = edgeTranslation(src, x, true);
    y = edgeTranslation(src, y, false);

    if (x != null || y != null) {
      final ViewPropertyAnimator animation = src.animate();

      if (x != null) {
        animation.translationX(x);
      }

      if (y != null) {
        animation.translationY(y);
      }

      // Duration 0 makes the view track the finger without easing.
      animation.setDuration(0).start();
    }
  }

  public void onRelease(final boolean draggingStarted, final View src) {
    // draggingStarted chooses between the two mode fields, and mode 0 leaves the view where it is.
    final int alignment = draggingStarted ? snapDistance : fadeDistance;
    if (alignment == 0) {
      return;
    }

    Float x = null, y = null;

    // 1, 2: nearest horizontal/vertical side, 3-6: fixed side, 7: back to origin
    switch (alignment) {
      case 6: {
        x = releaseAnimation.getRight();
        break;
      }
      case 5: {
        x = releaseAnimation.getLeft();
        break;
      }
      case 3: {
        y = releaseAnimation.getTop();
        break;
      }
      case 4: {
        y = releaseAnimation.getBottom();
        break;
      }
      case 7: {
        x = 0f;
        y = 0f;
        break;
      }
      case 2: {
        // Compares the view's vertical centre in parent coordinates with half the container
        // height: with container 1000, top 300, height 200 and translationY 50, the centre is 500,
        // which is not above 500, so the view goes to the top bound.
        final float midY = src.getTranslationY() + src.getTop() + src.getHeight() / 2f;

        if (midY > srcHeight / 2f) {
          y = releaseAnimation.getBottom();
        } else {
          y = releaseAnimation.getTop();
        }

        break;
      }
      case 1: {
        final float midX = src.getTranslationX() + src.getLeft() + src.getWidth() / 2f;

        if (midX > srcWidth / 2f) {
          x = releaseAnimation.getRight();
        } else {
          x = releaseAnimation.getLeft();
        }

        break;
      }
      default:
        return;
    }

    // An axis chosen by the mode passes through unchanged; an axis left null is pulled back into
    // the release bounds only if it currently lies outside them.
    x = clampTranslation(src, x, true);
    y = clampTranslation(src, y, false);

    final ViewPropertyAnimator animation = src.animate();

    if (x != null) {
      animation.translationX(x);
    }

    if (y != null) {
      animation.translationY(y);
    }

    animation.setDuration(animDuration).start();
  }

  /**
   * Returns trs when it is set; otherwise returns the nearer release bound if the current
   * translation on that axis lies outside the bounds, or null when it is inside, meaning no change
   * on that axis.
   */
  public final Float clampTranslation(final View src, final Float trs, final boolean horizontal) {
    if (trs != null) {
      return trs;
    }

    final float value = horizontal ? src.getTranslationX() : src.getTranslationY();

    final float min = horizontal ? releaseAnimation.getLeft() : releaseAnimation.getTop();
    final float max = horizontal ? releaseAnimation.getRight() : releaseAnimation.getBottom();

    Float ret = trs;

    if (value < min) {
      ret = min;
    }
    else if (value > max) {
      ret = max;
    }

    return ret;
  }

  public void onDragStart(final View src, final PointF pos) {
    // Recomputed on every touch down, so a new drag continues from where the view now sits.
    point = new PointF(pos.x - src.getTranslationX(), pos.y - src.getTranslationY());

    // Bounds are fitted to the parent and the container size is read only once per instance, so
    // later layout changes are not picked up.
    if (!started) {
      started = true;

      dragAnimation.clampToParent(src);
      releaseAnimation.clampToParent(src);

      // The parent is cast to View, so the view must already have a parent the first time this
      // runs.
      final View container = (View) src.getParent();

      srcWidth = container.getWidth();
      srcHeight = container.getHeight();
    }
  }

  /**
   * Null in gives null out. An out-of-range value is clamped to the drag bound, or becomes null if
   * the view already sits on that bound: with bounds -100 to 100, trs 150 gives null at
   * translation 100 but 100 at translation 80.
   */
  public final Float edgeTranslation(final View src, final Float trs, final boolean horizontal) {
    if (trs == null) {
      return null;
    }

    final float min = horizontal ? dragAnimation.getLeft() : dragAnimation.getTop();
    final float max = horizontal ? dragAnimation.getRight() : dragAnimation.getBottom();

    final float value = horizontal ? src.getTranslationX() : src.getTranslationY();

    Float ret = trs;

    if (trs < min) {
      if (value == min) {
        ret = null;
      } else {
        ret = min;
      }
    } else if (trs > max) {
      if (value == max) {
        ret = null;
      } else {
        ret = max;
      }
    }

    return ret;
  }
}

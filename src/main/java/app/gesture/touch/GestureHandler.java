/*
 * Base touch listener that turns touch callbacks into swipe decisions and feeds them to an
 * optional edge animation or, when there is none, an optional trail overlay. Subclasses decide
 * what counts as a swipe through isSwipe. The swipe callbacks return Boolean.TRUE when the gesture
 * counts and null otherwise. The started flag is shared between callbacks: a delayed handler
 * begins unstarted, the first onSwipeStart sets it, and reset restores it.
 */
package app.gesture.touch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import app.view.gesture.overlay.OverlayLayer;
import app.view.gesture.overlay.TrailStroke;

public abstract class GestureHandler implements TouchListener {
  public final int delay;

  public final ParamSet config;
  public final TrailStroke listener;
  public final EdgeAnimation animation;

  public final boolean dragEnabled;

  /**
   * True unless a positive delay is configured; while it is false, onSwipeMove and onSwipeEnd
   * never report a swipe.
   */
  public boolean started;

  public GestureHandler(final ParamSet config) {
    this.config = config;

    final JSONObject json = config.json;

    // With no config values every feature is off, and delay is assigned before isDelayed runs, so
    // started is true.
    if (json == null || json.length() <= 0) {
      dragEnabled = false;

      animation = null;
      listener = null;
      delay = 0;

      started = !isDelayed();

      return;
    }

    dragEnabled = json.optInt("dm") == 1;

    delay = json.optInt("imnd", 0);
    started = !isDelayed();

    animation = EdgeAnimation.parse(json);
    // The trail is built only when there is no edge animation, so at most one of the two is
    // non-null.
    listener = (animation != null) ? null : TrailStroke.fromJson(json);
  }

  @Override
  public boolean handlesMove() {
    return dragEnabled || animation != null || listener != null;
  }

  @Override
  public void reset() {
    started = !isDelayed();
  }

  @Override
  public Boolean onSwipeEnd(final View src, final MotionEvent e, final PointF start, final PointF end) {
    // Unlike onSwipeMove, this does not require dragEnabled; the result picks the snap mode (true)
    // or the fade mode (false) in onRelease.
    boolean drag = started && isSwipe(src, e, start, end);

    final EdgeAnimation animation = this.animation;
    if (animation != null) {
      animation.onRelease(drag, src);
    }

    final TrailStroke listener = this.listener;
    if (listener != null) {
      listener.clearTrail(src, e);
    }

    return drag ? Boolean.TRUE : null;
  }

  @Override
  public OverlayLayer getListener() {
    return listener;
  }

  @Override
  public boolean isDelayed() {
    return delay > 0;
  }

  /**
   * Subclass test of whether the gesture so far counts as a swipe, called from the three swipe
   * callbacks.
   */
  public abstract boolean isSwipe(final View src, final MotionEvent e, final PointF touchStart, final PointF current);

  @Override
  public Boolean onSwipeStart(final View src, final MotionEvent e, final PointF start, final PointF end) {
    boolean drag = false;

    // Only the first call after construction or reset tests for a swipe; for a handler without a
    // delay started is already true, so this always returns null.
    if (!started) {
      started = true;

      drag = dragEnabled && isSwipe(src, e, start, end);
    }

    if (drag) {
      final EdgeAnimation animation = this.animation;
      if (animation != null) {
        animation.onRelease(true, src);
      }
    }

    if (drag) {
      final TrailStroke listener = this.listener;
      if (listener != null) {
        listener.clearTrail(src, e);
      }
    }

    return drag ? Boolean.TRUE : null;
  }

  @Override
  public Boolean onTouchDown(final View src, final MotionEvent e, final PointF pos) {
    final EdgeAnimation animation = this.animation;

    if (animation != null) {
      animation.onDragStart(src, pos);
    }

    final TrailStroke listener = this.listener;

    if (listener != null) {
      listener.startTrail(src, e);
    }

    return null;
  }

  @Override
  public ParamSet getConfig() {
    return config;
  }

  @Override
  public int getDelay() {
    // A negative configured delay is reported as 0.
    return (this.delay <= 0) ? 0 : delay;
  }

  @Override
  public Boolean onSwipeMove(final View src, final MotionEvent e, final PointF start, final PointF end) {
    // When the move counts as a swipe the view snaps and the trail is cleared; otherwise the view
    // follows the finger and the trail grows.
    boolean drag = dragEnabled && started && isSwipe(src, e, start, end);

    final EdgeAnimation animation = this.animation;

    if (animation != null) {
      if (drag) {
        animation.onRelease(true, src);
      } else {
        animation.onDrag(src, end);
      }
    }

    final TrailStroke listener = this.listener;
    if (listener != null) {
      if (drag) {
        listener.clearTrail(src, e);
      } else {
        listener.extendTrail(src, e);
      }
    }

    return drag ? Boolean.TRUE : null;
  }
}

/*
 * A recognizer returns a Boolean or null from each phase, which the dispatcher turns into gesture
 * state. Its flags pick which phases it receives, and reset clears it after up or cancel.
 */
package app.gesture.touch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.view.gesture.overlay.OverlayLayer;

public interface TouchListener {
    Boolean onSwipeStart(View view, MotionEvent event, PointF startPoint, PointF currentPoint);

    Boolean onSwipeMove(View view, MotionEvent event, PointF startPoint, PointF currentPoint);

    Boolean onSwipeEnd(View view, MotionEvent event, PointF startPoint, PointF currentPoint);

    ParamSet getConfig();

    Boolean onTouchDown(View view, MotionEvent event, PointF startPoint);

    OverlayLayer getListener();

    boolean handlesMove();

    boolean isDelayed();

    int getDelay();

    void reset();
}

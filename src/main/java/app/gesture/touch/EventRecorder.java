/*
 * Records the latest touch event and its view into the shared parameter object's JSON on touch
 * down, on each swipe move and on swipe end. Swipe start records nothing. It never delays,
 * supplies no overlay, and reports true only when a swipe ends.
 */
package app.gesture.touch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONException;

import app.view.gesture.overlay.OverlayLayer;

public class EventRecorder implements TouchListener {

    public final ParamSet target;

    public EventRecorder(ParamSet target) {
        this.target = target;
    }

    /**
     * Each put replaces the previous entry under the same key, so the JSON holds only the most
     * recent event and view; if a put throws, the rest is skipped.
     */
    public final void recordEvent(final View v, final MotionEvent event) {
        try {
            target.json.put("motionEvent", event);
            target.json.put("view", v);
        } catch (JSONException e) {
            return;
        }
    }

    @Override
    public ParamSet getConfig() {
        return target;
    }

    @Override
    public boolean handlesMove() {
        return true;
    }

    @Override
    public int getDelay() {return 0;}

    @Override
    public boolean isDelayed() {return false;}

    @Override
    public OverlayLayer getListener() {return null;}



    @Override
    public Boolean onTouchDown(final View v, final MotionEvent event, final PointF posRel) {
        recordEvent(v, event);
        return false;
    }

    @Override
    public Boolean onSwipeStart(View v, MotionEvent event, PointF posRel, PointF delta) {
        return null;
    }

    @Override
    public Boolean onSwipeMove(View v, MotionEvent event, PointF posRel, PointF delta) {
        recordEvent(v, event);
        return false;
    }

    @Override
    public Boolean onSwipeEnd(View v, MotionEvent event, PointF posRel, PointF delta) {
        recordEvent(v, event);
        return true;
    }

    @Override
    public void reset() {}

}

/*
 * Listens to touches on a widget's view and fans each event out to recognizers built from config
 * sets in bindListeners. On down it records the raw start point, calls onTouchDown on each
 * recognizer and posts delayed start checks on a handler. Moves go only to recognizers that want
 * them; up and cancel remove the pending checks and end and reset every recognizer. Each non-null
 * result passes through updateState, which reports the gesture to layoutHolder via processParams.
 * Reaching state 3 stops further dispatch and makes onTouch consume the event, and state returns
 * to 0 after up or cancel.
 */
package app.gesture.touch;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

import ad.net.util.LogUtil;
import lib.sdk.core.view.AnimationTask;
import lib.sdk.core.view.thread.HandlerHolder;
import app.ui.view.base.BaseWidget;
import lib.sdk.core.view.widget.GestureCallback;
import app.layout.core.ContainerLayout;

public class TouchGestureHandler implements View.OnTouchListener, View.OnClickListener, GestureCallback {
    public final BaseWidget widget;
    public final BaseWidget.LayoutHolder layoutHolder;
    /**
     * All active recognizers; null when none were built, which makes onTouch return false early.
     */
    public List<TouchListener> listeners;
    /**
     * Recognizers that handle moves, or null; only these see ACTION_MOVE.
     */
    public List<TouchListener> moveListeners;
    /**
     * Recognizers that are delayed, or null; each gets a MinDurationCheck on every down.
     */
    public List<TouchListener> delayedListeners;
    /**
     * Checks posted so far, kept so up and cancel can remove them from the handler.
     */
    public List<Runnable> pendingChecks;
    /**
     * Owned copy of the latest event; the previous copy is recycled before each replacement.
     */
    public MotionEvent lastEvent;
    public View touchedView;
    public PointF currentPoint;
    public PointF startPoint;
    /**
     * Widget under the start point, looked up lazily by processParams and cleared on each down.
     */
    public BaseWidget hitWidget;
    /**
     * Config of a type 1 slide that isAllowed refused; it goes to processParams when the view is
     * clicked.
     */
    public ParamSet clickParams;
    /**
     * Set by dispatchUp and cleared by onActionDone; dispatchCancel does nothing while it is set.
     */
    public boolean released;
    /**
     * 0 at rest and 3 once a trigger succeeded; 1 and 2 are set by updateState.
     */
    public int state = 0;

    public TouchGestureHandler(BaseWidget widget, BaseWidget.LayoutHolder layoutHolder) {
        this.widget = widget;
        this.layoutHolder = layoutHolder;
    }

    public static void setInterceptDisallowed(View view, boolean disallow) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Posts one check per delayed listener, each delayed by that listener's getDelay().
     */
    public final void scheduleMinDurationChecks() {
        if (delayedListeners != null && !delayedListeners.isEmpty()) {
            for (TouchListener listener : delayedListeners) {
                if (pendingChecks == null) {
                    pendingChecks = new ArrayList<>(delayedListeners.size());
                }
                MinDurationCheck check = new MinDurationCheck(listener);
                pendingChecks.add(check);
                LogUtil.logWarning("postDelayed MinDurationCheck, getMinDuration = %d", listener.getDelay());
                HandlerHolder.handler().postDelayed(check, listener.getDelay());
            }
        }
    }

    /**
     * Removing the posted checks keeps a delayed start from firing after the gesture has ended.
     */
    public final void cancelPendingChecks() {
        if (pendingChecks != null && !pendingChecks.isEmpty()) {
            for (Runnable check : pendingChecks) {
                HandlerHolder.handler().removeCallbacks(check);
            }
        }
    }

    /**
     * Raw screen coordinates, independent of where the view is placed.
     */
    public final PointF rawPoint(MotionEvent event) {
        return new PointF(event.getRawX(), event.getRawY());
    }

    /**
     * Intercept mode 2 makes type 4 slide checkers interceptable.
     */
    public final boolean isHeldState() {
        return widget.getContext().getInterceptMode() == 2;
    }

    /**
     * A null result gives state 1. Any other result first runs processParams, which reports the
     * gesture. If processParams returns true, the state becomes 3 for a true result or 1 for
     * false. If it returns false, a true result gives 1 and a false one gives 2, but only from
     * state 0; otherwise the state is left unchanged.
     */
    public final void updateState(Boolean action, TouchListener listener) {
        int newState;
        if (action != null) {
            boolean processed = processParams(listener.getConfig());
            boolean resolved = action;
            if (processed) {
                newState = resolved ? 3 : 1;
            } else if (resolved) {
                newState = 1;
            } else {
                if (state != 0) {
                    return;
                }
                newState = 2;
            }
        } else {
            newState = 1;
        }

        state = newState;
    }

    public final boolean isResolved() {
        return state == 3;
    }

    /**
     * Only up and cancel end a gesture, so the next down starts from state 0.
     */
    public final void onActionDone(int action) {
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            state = 0;
            released = false;
        }
    }

    /**
     * Sets the config's level to the elevation of the widget under the start point, or 0 if there
     * is none, then returns layoutHolder's verdict.
     */
    public final boolean processParams(ParamSet config) {
        if (hitWidget == null) {
            hitWidget = findWidget(widget, startPoint);
        }
        BaseWidget target = hitWidget;
        config.setLevel(target != null ? target.getElevation() : 0);
        return layoutHolder.onGestureTriggered(widget, config);
    }

    @Override
    public boolean onGestureTriggered(BaseWidget widget, ParamSet params) {
        return layoutHolder.onGestureTriggered(widget, params);
    }

    @Override
    public void onGestureStart(BaseWidget widget, ParamSet params) {
        layoutHolder.onGestureStart(widget, params);
    }

    @Override
    public void onGestureEnd(BaseWidget widget, ParamSet params) {
        layoutHolder.onGestureEnd(widget, params);
    }

    /**
     * Gives false for a null widget or a null visible rect; the point is truncated to ints before
     * the test.
     */
    public final boolean widgetContains(BaseWidget widget, PointF point) {
        if (widget == null) {
            return false;
        }
        Rect visibleRect = widget.getVisibleRect();
        if (visibleRect == null) {
            return false;
        }
        return visibleRect.contains((int) point.x, (int) point.y);
    }

    /**
     * Scans children from the last index down and enters only containers or elevated children that
     * contain the point. The first descendant found with nonzero elevation wins. A non-container,
     * or a container with no such hit, returns itself, and a null point gives null.
     */
    public final BaseWidget findWidget(BaseWidget widget, PointF point) {
        if (point == null) {
            return null;
        }
        if (!(widget instanceof ContainerLayout)) {
            return widget;
        }
        ContainerLayout container = (ContainerLayout) widget;

        for (int i = container.getChildCount() - 1; i >= 0; --i) {
            BaseWidget child = container.getChild(i);
            if ((child instanceof ContainerLayout || child.getElevation() != 0) && this.widgetContains(child, point)) {
                BaseWidget hit = this.findWidget(child, point);
                if (hit.getElevation() != 0) {
                    return hit;
                }
            }
        }

        return widget;
    }

    /**
     * Type 1 and 4 configs become slide checkers, and a refused type 1 becomes a click handler
     * instead. Types 3, 6 and 7 become other recognizers. Types 5 and 8 start the context's tasks
     * with this object as callback and add no listener, and other types are ignored. Each
     * recognizer is sorted into the move and delayed lists and its overlay is attached.
     */
    public void bindListeners(List<ParamSet> paramSets) {
        View view = widget.getView();
        if (view == null) {
            return;
        }
        int size = paramSets.size();

        listeners = new ArrayList<>(size);
        moveListeners = new ArrayList<>(size);
        delayedListeners = new ArrayList<>(size);

        for (ParamSet param : paramSets) {
            AnimationTask task;
            TouchListener listener = null;
            switch (param.type) {
                case 1:
                    if (SlideDirectionChecker.isAllowed(param.json, widget.getContext().getAdType())) {
                        listener = new SlideDirectionChecker(param, false, widget.getContext().getTouchSlop());
                    } else {
                        clickParams = param;
                        view.setOnClickListener(this);
                        view.setFocusable(false);
                    }
                    break;
                case 3:
                    listener = new EventRecorder(param);
                    break;
                case 4:
                    listener = new SlideDirectionChecker(param, isHeldState(), widget.getContext().getTouchSlop());
                    break;
                case 5:
                    task = widget.getContext().getPrimaryTask();
                    if (task != null) {
                        param.setLevel(widget.getElevation());
                        task.bind(widget, param, this);
                        task.start();
                    }
                    break;
                case 6:
                    listener = new PathGestureHandler(param);
                    break;
                case 7:
                    listener = new ScratchEffect(param);
                    break;
                case 8:
                    task = widget.getContext().getSecondaryTask();
                    if (task != null) {
                        param.setLevel(widget.getElevation());
                        task.bind(widget, param, this);
                        task.start();
                    }
                    break;
                default:
            }
            if (listener != null) {
                listeners.add(listener);
                if (listener.handlesMove()) {
                    moveListeners.add(listener);
                }
                if (listener.isDelayed()) {
                    delayedListeners.add(listener);
                }
                widget.attachOverlay(listener.getListener());
            }
        }
        // Empty lists become null, and the dispatch code checks for null instead of size.
        if (moveListeners.size() <= 0) {
            moveListeners = null;
        }
        if (delayedListeners.size() <= 0) {
            delayedListeners = null;
        }
        if (listeners.size() <= 0) {
            listeners = null;
        }
        // No touch listener is set when only tasks were bound.
        if ((listeners != null || clickParams != null)) {
            view.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A view scaled to zero on either axis ignores the gesture.
                if (view != null
                        && (view.getScaleX() == 0 || view.getScaleY() == 0)) {
                    return false;
                }
                startPoint = rawPoint(event);
                currentPoint = startPoint;
                hitWidget = null;
                if (widget.getContext().shouldDisallowIntercept()) {
                    setInterceptDisallowed(view, true);
                }
                break;
        }

        // A click-only setup returns false here so the view's own click handling still runs.
        if (listeners == null) return false;

        // A copy is kept for MinDurationCheck, which runs outside any touch callback.
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(event);
        touchedView = view;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dispatchTouchDown(view, event);
                scheduleMinDurationChecks();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPendingChecks();
                dispatchCancel(view, event);
                break;
            case MotionEvent.ACTION_UP:
                cancelPendingChecks();
                dispatchUp(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveListeners != null) {
                    dispatchMove(view, event);
                }
                break;
            // Other actions, such as extra pointers, return false without changing state.
            default:
                return false;
        }

        // Consumes the event once resolved, or in state 1 when the view is not clickable.
        if (isResolved() || state == 1 && !view.isClickable()) {
            consumed = true;
        }

        // Runs after the consumed decision, so state 3 reached on up is still reported as
        // consumed.
        onActionDone(event.getAction());
        return consumed;
    }

    @Override
    public void onClick(View view) {
        processParams(clickParams);
    }

    /**
     * Listeners run in order until one drives the state to 3.
     */
    public final void dispatchMove(View view, MotionEvent event) {
        currentPoint = rawPoint(event);
        for (TouchListener listener : moveListeners) {
            if (!this.isResolved()) {
                updateState(listener.onSwipeMove(view, event, startPoint, currentPoint), listener);
            }
        }
    }

    /**
     * Cancel results never reach updateState, so a cancel cannot trigger. Each listener is still
     * ended and reset, and required configs get onGestureEnd.
     */
    public final void dispatchCancel(View view, MotionEvent event) {
        if (!released) {
            currentPoint = rawPoint(event);
            for (TouchListener listener : listeners) {
                listener.onSwipeEnd(view, event, startPoint, currentPoint);
                ParamSet params = listener.getConfig();
                if (params != null && params.required) {
                    layoutHolder.onGestureEnd(widget, listener.getConfig());
                }
                listener.reset();
            }
        }
    }

    /**
     * Listeners after a resolving one skip onSwipeEnd, but each is still reset and each required
     * config still gets onGestureEnd.
     */
    public final void dispatchUp(View view, MotionEvent event) {
        released = true;
        currentPoint = rawPoint(event);
        for (TouchListener listener : listeners) {
            if (!isResolved()) {
                updateState(listener.onSwipeEnd(view, event, startPoint, currentPoint), listener);
            }
            ParamSet params = listener.getConfig();
            if (params != null && params.required) {
                layoutHolder.onGestureEnd(widget, params);
            }
            listener.reset();
        }
    }

    /**
     * Required configs get onGestureStart even after an earlier listener resolved the state.
     */
    public final void dispatchTouchDown(View view, MotionEvent event) {
        for (TouchListener listener : listeners) {
            if (!isResolved()) {
                updateState(listener.onTouchDown(view, event, startPoint), listener);
            }
            ParamSet params = listener.getConfig();
            if (params != null && params.required) {
                layoutHolder.onGestureStart(widget, params);
            }
        }
    }

    /**
     * When it runs on the handler and the gesture is not yet resolved, it feeds onSwipeStart's
     * result to updateState using the latest stored view, event and points.
     */
    public final class MinDurationCheck implements Runnable {
        public TouchListener listener;

        public MinDurationCheck(TouchListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!isResolved()) {
                updateState(listener.onSwipeStart(touchedView, lastEvent, startPoint, currentPoint), listener);
            }
        }
    }
}

/*
 * Turns a view into a floating widget that expands to a target spot and size, collapses back to
 * its first measured bounds when clicked, can be dragged while expanded, and can slide off toward
 * the nearer side edge. EdgeSnapDragger drives the flow through a PositionAnimator, which animates
 * position and layout size, and a DragTouchListener, which moves the view with the finger. The
 * state field moves 0→1→2 on expand and 2→3→0 on collapse, and is set only from animator
 * callbacks. Dragging is switched on when an expansion ends and off when a collapse begins. The
 * constructor posts a capture of the view's initial position and size, which collapse later
 * restores.
 */
package app.floating.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import sdk.ads.core.common.util.DisplayUtils;

public class EdgeSnapDragger implements View.OnClickListener {
    public final View view;
    public final PositionAnimator animator;
    public final DragTouchListener touchListener;
    public int viewWidth;
    public int viewHeight;
    /**
     * Filled in by the constructor's posted runnable with the laid-out x and y; until that runs,
     * collapse would animate back to (0,0).
     */
    public Point currentPosition = new Point(0, 0);
    /**
     * Applied on every side while expanded and reset to zero by collapse; the touch listener keeps
     * the view inside these margins after a drag.
     */
    public int edgeMargin = DisplayUtils.dpToPx(6.0);
    /**
     * expand animates the layout width and height to hideOffsetX and hideOffsetY, and moveToEdge
     * treats hideOffsetX as the view's width; both default to 300 px from the constructor.
     */
    public int hideOffsetX;
    public int hideOffsetY;
    // 0 collapsed, 1 expanding, 2 expanded, 3 collapsing
    public int state;
    /**
     * Gets onCollapse at the start of collapse, before any animation, and onHidden when
     * moveToEdge's slide ends.
     */
    public StateListener stateListener;
    public Point targetPosition;

    public EdgeSnapDragger setHideOffset(int x, int y) {
        hideOffsetX = x;
        hideOffsetY = y;
        return this;
    }

    public int getState() {
        return state;
    }

    /**
     * Ignored while expanding or expanded. The work is posted so it runs after layout work already
     * queued on the view, and state becomes 1 only when the height animation actually starts.
     */
    public void expand() {
        if (this.isExpanded()) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(edgeMargin, edgeMargin, edgeMargin, edgeMargin);
                }
                // Setting the params again is what applies the new margins.
                view.setLayoutParams(layoutParams);
                animator.animateBounds(targetPosition.x, targetPosition.y, hideOffsetX, hideOffsetY, 300L, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // A collapse that started meanwhile has already set its own state.
                        if (state != 1) return;
                        // PositionAnimator also forwards a cancel as an end, so a cancelled
                        // expansion still ends up in state 2 with dragging on, unless a collapse
                        // has already taken over.
                        state = 2;
                        touchListener.setDragEnabled(true);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        state = 1;
                    }
                });
            }
        });
    }


    /**
     * Picks a side by comparing the view's horizontal centre with the parent's. Example: parent
     * width 1080, x 600, hideOffsetX 300 gives 750 > 540, so the view moves to x 1080, just past
     * the right edge; at x 100 the centre is 250, so it moves to -300, fully off the left edge.
     * With no parent it always goes left.
     */
    public void moveToEdge() {
        // Makes the touch listener ignore every later touch.
        touchListener.locked = true;
        int x = -hideOffsetX;
        ViewParent parent = view.getParent();
        if (parent != null) {
            View parentView = (View) parent;
            if (view.getX() + hideOffsetX * 1f / 2 > parentView.getWidth() * 1f / 2) {
                x = parentView.getWidth();
            }
        }
        // Slides over 300 ms only when fully expanded; in any other state it jumps at once.
        PositionAnimator.startAnimateX(animator, x, this.getState() == 2 ? 300 : 0, stateListener);
    }

    /**
     * Includes collapsing, so a click during a collapse does nothing.
     */
    public boolean isHidden() {
        return getState() == 0 || getState() == 3;
    }

    /**
     * Includes expanding, so a second expand during an expansion is ignored.
     */
    public boolean isExpanded() {
        return getState() == 2 || getState() == 1;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Fires only for taps: once a drag passes the touch slop, the touch listener consumes the up
     * event, so the view never performs the click.
     */
    @Override
    public void onClick(View v) {
        this.collapse();
    }

    /**
     * The listener hears of the collapse right away, while the animation waits for the posted
     * runnable. Dragging is disabled before the animation starts, so the view can't be moved while
     * it shrinks.
     */
    public final void collapse() {
        if (this.isHidden()) return;
        if (this.stateListener != null) {
            this.stateListener.onCollapse();
        }

        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
                }
                touchListener.setDragEnabled(false);
                view.setLayoutParams(layoutParams);
                animator.animateBounds(currentPosition.x, currentPosition.y, viewWidth, viewHeight, 300, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        state = 0;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        state = 3;
                    }
                });
            }
        });
    }

    public EdgeSnapDragger setTargetPosition(Point position) {
        targetPosition = position;
        return this;
    }

    /**
     * The touch listener registers itself on the view when it is created, and this object becomes
     * the click listener. The posted runnable captures bounds after the layout already queued, so
     * collapse depends on it having run.
     */
    public EdgeSnapDragger(View v) {
        this.view = v;
        this.animator = new PositionAnimator(view);
        this.touchListener = new DragTouchListener(view);
        hideOffsetX = 300;
        hideOffsetY = 300;
        targetPosition = new Point(0, 0);
        v.post(new Runnable() {
            @Override
            public void run() {
                currentPosition = new Point((int) view.getX(), (int) view.getY());
                viewWidth = view.getWidth();
                viewHeight = view.getHeight();
            }
        });
        v.setOnClickListener(this);
    }

    public interface StateListener {
        void onHidden();

        void onCollapse();
    }

    /**
     * Two separate flags gate a drag: locked is set from outside by moveToEdge and blocks every
     * touch, while lock is set once a gesture passes the slop and is cleared on up or cancel.
     * enable is switched by setDragEnabled.
     */
    public static class DragTouchListener implements View.OnTouchListener {
        public final View v;
        public final int mTouchSlop;
        public boolean locked;
        public float lastX;
        public float lastY;
        public boolean lock;
        public boolean enable;

        public DragTouchListener(View target) {
            this.v = target;
            // Touch slop in pixels, scaled for screen density.
            mTouchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            v.setOnTouchListener(this);
        }

        public void setDragEnabled(boolean flag) {
            this.enable = flag;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (locked) return false;
            if (event == null || !this.enable) return false;
            ViewParent parent = this.v.getParent();
            if (parent == null) return false;
            int action = event.getActionMasked();
            switch (action) {
                // Breaks through to return false, so the view's own handling still sees the down
                // and can turn a tap into a click.
                case MotionEvent.ACTION_DOWN: {
                    // Event coordinates are relative to the view. Once the view is shifted by a
                    // delta, the finger's local position returns near lastX and lastY, so each
                    // move gives only the new movement and lastX never needs updating.
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Keeps a parent such as a scroll container from taking over the gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                    float x = event.getX();
                    float y = event.getY();

                    // Start dragging only once the touch slop is exceeded
                    if (!lock && mTouchSlop > Math.sqrt(Math.pow(x - lastX, 2) + Math.pow(y - lastY, 2)))
                        break;
                    // Example: with a slop of 8, a move of (5,5) is about 7.07 px and is ignored;
                    // a move of (6,6) is about 8.49 px and starts the drag.
                    lock = true;

                    ViewPropertyAnimator animator = v.animate()
                            .translationXBy(x - lastX)
                            .translationYBy(y - lastY)
                            .setDuration(0);
                    animator.start();
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // A gesture that never passed the slop returns false, so normal click handling
                    // runs.
                    if (!lock) return false;
                    lock = false;

                    // Move the view back inside the parent's bounds, respecting its margins
                    float dx = 0;
                    float dy = 0;
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    int leftMargin = 0;
                    int topMargin = 0;
                    int rightMargin = 0;
                    int bottomMargin = 0;
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        leftMargin = ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
                        topMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
                        rightMargin = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
                        bottomMargin = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                    }
                    int parentWidth = ((ViewGroup) parent).getWidth();
                    int parentHeight = ((ViewGroup) parent).getHeight();
                    // Left overflow is checked first, so a view wider than the parent snaps to the
                    // left margin. Example: parent width 1080, view width 300, right margin 6 and
                    // x 900 give 1206 > 1080, so dx is -126 and the view settles at x 774.
                    if (v.getX() < leftMargin) {
                        dx = leftMargin - v.getX();
                    } else if (v.getX() + v.getWidth() + rightMargin > parentWidth) {
                        dx = parentWidth - (v.getX() + v.getWidth() + rightMargin);
                    } else {
                        dx = 0;
                    }

                    if (v.getY() < topMargin) {
                        dy = topMargin - v.getY();
                    } else if (v.getY() + v.getHeight() + bottomMargin > parentHeight) {
                        dy = parentHeight - (v.getY() + v.getHeight() + bottomMargin);
                    } else {
                        dy = 0;
                    }

                    ViewPropertyAnimator animator = v.animate()
                            .translationXBy(dx)
                            .translationYBy(dy);
                    animator.start();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Animates a single view's position, and its layout width and height, for EdgeSnapDragger.
     */
    public static class PositionAnimator {
        public final View view;

        public PositionAnimator(View v) {
            this.view = v;
        }

        public static void startAnimateX(PositionAnimator animator, int to, long duration, StateListener listener) {
            animator.animateX(to, duration, listener);
        }

        /**
         * The listener reports onHidden when the slide ends.
         */
        public final void animateX(int x, long duration, StateListener listener) {
            ViewPropertyAnimator animator = view.animate().x(x);
            animator.setDuration(duration);
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (listener != null) {
                        listener.onHidden();
                    }

                }
            });
            animator.start();
        }

        public void animateBounds(int x, int y, int width, int height, long duration, Animator.AnimatorListener listener) {
            // View.animate returns the same animator each time, so clearing the listener stops the
            // onHidden listener set by animateX from firing again here.
            ViewPropertyAnimator animator = view.animate()
                    .x(x)
                    .y(y)
                    .setListener(null);
            // A negative duration keeps the animator's current duration.
            if (duration >= 0) animator.setDuration(duration);
            animator.start();

            ValueAnimator widthAnimator = ValueAnimator.ofInt(view.getWidth(), width);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Captured once when the animator is built. The cast throws ClassCastException if
                // the view's params are not MarginLayoutParams.
                public final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.width = (int) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            });
            if (duration >= 0) widthAnimator.setDuration(duration);
            widthAnimator.start();

            ValueAnimator heightAnimator = ValueAnimator.ofInt(view.getHeight(), height);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            });
            if (duration >= 0) heightAnimator.setDuration(duration);
            // Only the height animator reports to the caller, so expand and collapse follow its
            // start and end. Width uses the same duration, so both finish together. A cancel is
            // passed on as an end.
            heightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }
            });
            heightAnimator.start();
        }
    }
}

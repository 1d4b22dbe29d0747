/*
 * Wraps all animators of one state in a single Animator: a null or empty list gives null, one
 * animator is used as is, and several play together in an AnimatorSet. The nested builder collects
 * animators whose spec state equals its key and, unless a negative priority appears, keeps the
 * highest-priority one as host. The host's own animator carries the dispatcher for the caller's
 * listener. start must come first, because pause only acts on a started holder; pause cancels, and
 * resume restarts without a listener, which detaches any dispatcher from the host.
 */
package ui.animation.property;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

import app.ui.core.view.spec.AnimationSpec;

public class AnimatorHolder implements AnimationController {
    public final PendingAnimator host;
    public final Animator animator;

    public ListenerDispatcher listener;

    public boolean started;
    public boolean paused;

    /**
     * The key is not stored here. With a null or empty list the animator stays null, so start and
     * cancelAnimator do nothing.
     */
    public AnimatorHolder(String key, List<Animator> animators, PendingAnimator host) {
        this.host = host;
        Animator animator = null;
        if (animators != null) {
            int size = animators.size();
            if (size > 0) {
                animator = animators.get(0);
                if (size != 1) {
                    animator = new AnimatorSet();
                    ((AnimatorSet) animator).playTogether(animators);
                }
            }
        }
        this.animator = animator;
    }

    public void startWithoutListener() {
        start(null);
    }

    @Override
    public void start(StateAnimationListener listener) {
        if (animator == null) {
            return;
        }
        started = true;
        // The dispatcher is created once and attached to the host's own animator, not the combined
        // one; later starts with a listener only swap the listener it forwards to.
        if (host != null) {
            if (listener != null) {
                if (this.listener == null) {
                    this.listener = new ListenerDispatcher(host);
                    this.host.animator.addListener(this.listener);
                }
                this.listener.setListener(listener);
            } else if (this.listener != null) {
                this.host.animator.removeListener(this.listener);
                this.listener = null;
            }
        }
        animator.start();
    }

    public void cancelAnimator() {
        // Only acts after start, and clearing started makes a second call do nothing.
        if (animator != null && started) {
            started = false;
            if (animator.isStarted()) {
                animator.cancel();
            }
            // Only a set has children that also need cancelling.
            if (!(animator instanceof AnimatorSet)) {
                return;
            }
            ArrayList<Animator> animators = ((AnimatorSet) animator).getChildAnimations();
            if (animators == null || animators.size() <= 0) {
                return;
            }
            for (Animator childAnimator : animators) {
                if (childAnimator.isStarted()) {
                    childAnimator.cancel();
                } else {
                    // Children that never started still get a cancel callback
                    ArrayList<Animator.AnimatorListener> listeners = childAnimator.getListeners();
                    if (listeners != null && listeners.size() > 0) {
                        for (Animator.AnimatorListener listener : listeners) {
                            listener.onAnimationCancel(childAnimator);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void pause() {
        // A holder can be paused only after start and only once; resume is the only path that
        // clears paused.
        if (!started || paused) {
            return;
        }
        paused = true;
        cancelAnimator();
    }

    @Override
    public void resume() {
        // Restarts through start(null), which also drops a dispatcher installed by an earlier
        // start with a listener.
        if (!paused) {
            return;
        }
        paused = false;
        startWithoutListener();
    }

    /**
     * Collects animators for one state key; build hands them and the chosen owner to a new
     * AnimatorHolder.
     */
    public static class AnimatorBuilder implements StateBuilder {
        public final String key;

        public final List<Animator> animators = new ArrayList<>();

        public PendingAnimator owner;
        /**
         * Turns false for good once any spec with a negative priority is added, after which no
         * owner is chosen.
         */
        public boolean usePriority = true;

        public AnimatorBuilder(String key) {
            this.key = key;
        }

        /**
         * Two nulls match, and a null key never equals a non-null state.
         */
        public final boolean equalsSafe(Object a, Object b) {
            return (a == b) || (a != null && a.equals(b));
        }

        @Override
        public void addAnimator(PendingAnimator animator) {
            if (animator == null) {
                return;
            }
            AnimationSpec dataHolder = animator.spec;
            // Animators for another state are dropped without notice.
            if (!equalsSafe(key, dataHolder.state)) {
                return;
            }
            if (usePriority) {
                int priority = dataHolder.priority;
                // Example: priorities 2, 5, 3 leave the priority-5 animator as owner, and a tie
                // keeps the earlier one. A later -1 clears the owner and stops selection, even if
                // higher priorities follow.
                if (priority < 0) {
                    owner = null;
                    usePriority = false;
                } else if (owner == null || priority > owner.spec.priority) {
                    owner = animator;
                }
            }
            // Every matching animator is added, whether or not it became owner.
            animators.add(animator.animator);
        }

        @Override
        public AnimationController build() {
            return new AnimatorHolder(key, animators, owner);
        }

    }
}

package ui.animation.property;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

import app.ui.core.view.spec.AnimationSpec;

/**
 * The other state runner StateAnimatorManager can pick: it starts each animator on its own
 * instead of in an AnimatorSet, and pause/resume really pause and resume them, so a resumed state
 * goes on from where it stopped. The listener goes on the first animator of the highest priority.
 */
public class LegacyAnimatorHolder implements AnimationController {
    public final List<Animator> animators;
    public final PendingAnimator host;
    public ListenerDispatcher listener;
    public boolean started;
    public boolean paused;

    public LegacyAnimatorHolder(List<Animator> animators, PendingAnimator host) {
        this.animators = animators;
        this.host = host;
    }

    @Override
    public void start(StateAnimationListener listener) {
        if (animators.isEmpty()) {
            return;
        }
        started = true;
        paused = false;
        if (host != null && listener != null) {
            if (this.listener == null) {
                this.listener = new ListenerDispatcher(host);
                host.animator.addListener(this.listener);
            }
            this.listener.setListener(listener);
        } else if (this.listener != null) {
            this.listener.setListener(null);
        }
        for (Animator animator : animators) {
            animator.start();
        }
    }

    @Override
    public void pause() {
        if (!started || paused) {
            return;
        }
        paused = true;
        for (Animator animator : animators) {
            animator.pause();
        }
    }

    @Override
    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        for (Animator animator : animators) {
            animator.resume();
        }
    }

    public static class LegacyStateBuilderImpl implements StateBuilder {
        public final String key;
        public final List<Animator> animators = new ArrayList<>();
        public PendingAnimator owner;

        public LegacyStateBuilderImpl(String key) {
            this.key = key;
        }

        @Override
        public void addAnimator(PendingAnimator animator) {
            if (animator == null) {
                return;
            }
            AnimationSpec spec = animator.spec;
            // Animators of other states are ignored; a null key matches a null state.
            if (key == null ? spec.state != null : !key.equals(spec.state)) {
                return;
            }
            if (owner == null || spec.priority > owner.spec.priority) {
                owner = animator;
            }
            animators.add(animator.animator);
        }

        @Override
        public AnimationController build() {
            return new LegacyAnimatorHolder(animators, owner);
        }
    }
}

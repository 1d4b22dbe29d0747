package ui.animation.property;

import android.animation.Animator;

import app.ui.core.view.spec.AnimationSpec;

/**
 * One built animator waiting for StateAnimatorManager.buildStates, with the spec that names its
 * state and priority.
 */
public class PendingAnimator {
    public final AnimationSpec spec;
    public final Animator animator;

    public PendingAnimator(AnimationSpec spec, Animator animator) {
        this.spec = spec;
        this.animator = animator;
    }

    /**
     * A kind of widget animation (StateAnimatorManager.typeToState); subclasses hold the widget
     * property it animates.
     */
    public static class ViewAnimation {
    }
}

package ui.animation.property;

import app.ui.core.view.spec.AnimationSpec;

/**
 * Told when the host animator of a state starts, ends or is cancelled.
 */
public interface StateAnimationListener {
    void onStateStart(AnimationSpec spec);

    void onStateEnd(AnimationSpec spec);

    void onStateCancel(AnimationSpec spec);
}

package ui.animation.property;

import android.animation.Animator;

/**
 * Added to a state's host animator; passes its callbacks, with the host's spec, to the listener
 * currently set. Repeats are not passed on.
 */
public class ListenerDispatcher implements Animator.AnimatorListener {
    public final PendingAnimator host;
    public StateAnimationListener listener;

    public ListenerDispatcher(PendingAnimator host) {
        this.host = host;
    }

    public void setListener(StateAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (listener != null) {
            listener.onStateStart(host.spec);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onStateEnd(host.spec);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (listener != null) {
            listener.onStateCancel(host.spec);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

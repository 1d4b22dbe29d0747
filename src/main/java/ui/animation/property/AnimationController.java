/*
 * Starts, pauses and resumes one state's animation; its builder gathers pending animators into one
 * controller.
 */
package ui.animation.property;

public interface AnimationController {
    void start(StateAnimationListener listener);

    void pause();

    void resume();

    interface StateBuilder {
        void addAnimator(PendingAnimator animator);

        AnimationController build();
    }
}

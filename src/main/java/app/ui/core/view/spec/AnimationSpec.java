package app.ui.core.view.spec;

/**
 * Which state an animation belongs to and its priority within that state. Animations without a
 * state name form the initial state, which the ad view starts on its first attach.
 */
public class AnimationSpec {
    /** The state name of the initial content: animations with no state name. */
    public static final String INITIAL_CONTENT = null;

    public String state;
    public int priority;

    public AnimationSpec(String state, int priority) {
        this.state = state;
        this.priority = priority;
    }
}

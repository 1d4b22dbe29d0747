package app.ad.view;

/**
 * Touch helpers of the app's ad views.
 */
public class AdTouchHelper {

    /**
     * The frames of a click's call stack that go into its report. No stack (null or empty) gives
     * null, which the caller reads as a stack it cannot use. Which frames to drop is decided by
     * nothing in the tree, so all are kept, at their places (the caller skips index 0, its own
     * frame).
     */
    public static StackTraceElement[] filterStack(StackTraceElement[] stack) {
        if (stack == null || stack.length == 0) {
            return null;
        }
        return stack.clone();
    }
}

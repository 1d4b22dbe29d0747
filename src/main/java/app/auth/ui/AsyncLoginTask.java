package app.auth.ui;

/**
 * The sign-in run in the background by a pay channel; its callback is told when it is done.
 */
public class AsyncLoginTask {

    /** Told when the sign-in task is done. */
    public interface TaskCallback {
        void onComplete();
    }

    public AsyncLoginTask() {
    }
}

package app.loading.progress;

/**
 * <p>Receives loading progress. Each indicator takes the calls it draws and leaves the others
 * empty.</p>
 */
public interface ProgressListener {

    default void start(int offsetX, int offsetY, int width, int height, long duration) {
    }

    default void stop() {
    }

    default void setProgress(int offsetX, int offsetY, int width, int height, float progress) {
    }

    default void onReset() {
    }
}
